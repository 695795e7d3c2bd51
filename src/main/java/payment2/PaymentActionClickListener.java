package payment2;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.mividex.pinbox.mpos.App;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.payment.PaymentActivity;

import prefs.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener class shared by several payment-screen controls, with the action code
 * choosing the behavior: 0 goes back, 1 turns split mode on, 2 opens the auto-print popup menu,
 * and any other value finishes the activity. The popup's selections are handled by
 * PaymentEventHandler, which stores the auto-print choice that this class reads when building the
 * next popup.
 */
public final class PaymentActionClickListener implements View.OnClickListener {
    /**
     * Set at construction; codes outside 0 to 2 take the default branch and finish the activity.
     */
    public final int action;
    public final PaymentActivity activity;


    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                PaymentActivity paymentActivity = this.activity;
                PaymentActivity.Launcher companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                paymentActivity.onBackPressed();
                return;
            case 1:
                paymentActivity = this.activity;
                companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                paymentActivity.toggleSplit(true);
                return;
            case 2:
                paymentActivity = this.activity;
                companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                PopupMenu popup;

                // Anchors the popup to the view that was clicked.
                popup = new PopupMenu(paymentActivity, v);
                popup.inflate(R.menu.menu_auto_print);
                // Items 0 and 1 are shown exclusively by the stored use_auto_print flag, which
                // defaults to false: with it off only item 0 shows, with it on only item 1. The
                // indexes depend on the item order in menu_auto_print.
                popup.getMenu().getItem(0).setVisible(!PreferencesHelper.getDefaultSharedPreferences(App.getContext())
                        .getBoolean("use_auto_print", false));
                popup.getMenu().getItem(1).setVisible(PreferencesHelper.getDefaultSharedPreferences(App.getContext())
                        .getBoolean("use_auto_print", false));
                // Item 2 is shown whatever the flag is.
                popup.getMenu().getItem(2).setVisible(true);
                // onMenuItemClick dispatches on the menu item id and doesn't read the action code,
                // so 7 has no effect there.
                popup.setOnMenuItemClickListener(new PaymentEventHandler(paymentActivity, 7));
                popup.show();
                return;
            default:
                paymentActivity = this.activity;
                companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                paymentActivity.finish();
        }
    }

    public PaymentActionClickListener(PaymentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
