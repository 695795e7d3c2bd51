/*
 * Routes three kinds of payment-screen events to the activity: observed values, dispatched by the
 * action code; the result of a launched activity; and auto-print popup choices, dispatched by menu
 * id. Observed values refresh the amount labels, hide the navigation icon in fullscreen, act on a
 * chosen payment type, or show a result status. For a payment type the flow either saves the
 * active order or sends it to site selection, or else shows the chosen payment. An OK activity
 * result either restores the current session's payment type or negates the cart prices and marks
 * the view model partially refunded.
 */
package payment2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;

import com.mividex.pinbox.mpos.App;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType;
import com.mividex.pinbox.mpos.ui.payment.PaymentActivity;

import androidx.core.content.ContextCompat;

import app.databinding.KeypadScreenBinding;

import kotlin.Unit;

import app.model.Site;
import app.model.ThirdPartyOrder;
import app.model.User;

import app.remote.Cart;
import app.remote.CurrentUserHolder;
import app.remote.OrdersManager;

import prefs.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

import ui.sites.SitesBottomSheet;

public final class PaymentEventHandler implements Observer, ActivityResultCallback<ActivityResult>, PopupMenu.OnMenuItemClickListener {
    // selects which observed value this instance handles
    public final int action;
    public final PaymentActivity activity;


    @Override
    public void onChanged(Object it) {
        // Stays null until a branch succeeds, so the later null checks act as the else case.
        Unit handled = null;
        switch (action) {
            case 0: {
                PaymentActivity paymentActivity = this.activity;
                Long value = (Long) it;
                PaymentActivity.Launcher companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                // Amount changes only trigger a label refresh from the activity's own state.
                paymentActivity.updateAmountLabels();
                return;
            }
            case 1: {
                PaymentActivity paymentActivity = this.activity;
                Boolean fullscreen = (Boolean) it;
                PaymentActivity.Launcher companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                // Throws on a null value instead of failing while unboxing.
                Intrinsics.checkNotNullExpressionValue(fullscreen, "it");
                // Only true hides the navigation icon; false leaves it as it is and doesn't
                // restore it.
                if (fullscreen) {
                    KeypadScreenBinding binding = paymentActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.toolbar.setNavigationIcon(null);
                }

                return;
            }
            case 2: {
                PaymentActivity paymentActivity = this.activity;
                PaymentType type = (PaymentType) it;
                PaymentActivity.Launcher companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                // Stored before any branch, even when the type is null.
                paymentActivity.selectedPaymentMethod = type;
                // When the view model reports a pending connection, the order is saved or
                // deferred; otherwise the chosen type is shown or the banner refreshed.
                if (paymentActivity.getPaymentViewModel().isConnectionPending()) {
                    KeypadScreenBinding binding = paymentActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // 8 is View.GONE, so the banner takes no layout space.
                    binding.banner.setVisibility(8);
                    Cart cart = Cart.INSTANCE;
                    // With an active order, the amount is cached on the cart, the keypad animates
                    // out, and the selected payment appears after the animation duration.
                    if (Cart.activeOrder != null) {
                        Long amount = paymentActivity.getPaymentViewModel().amount.getValue();
                        // An unset amount is cached as 0, so a null LiveData value doesn't throw
                        // here.
                        Cart.cachedTotal = amount == null ? 0L : amount.longValue();
                        paymentActivity.animateKeypad(false);
                        // Handler() uses the current thread's looper; action 1 calls
                        // showSelectedPayment once the delay has passed.
                        new Handler().postDelayed(new DelayedPaymentAction(paymentActivity, 1),
                                paymentActivity.animationDuration);
                        handled = Unit.INSTANCE;
                    }

                    // Reached only when there is no active order.
                    if (handled == null) {
                        User user = CurrentUserHolder.INSTANCE.getCurrentUser();
                        if (user == null) {
                            // A missing current user is replaced by a new User, so the site count
                            // below comes from that object.
                            user = new User();
                        }

                        // More than one site opens a bottom sheet that reports the choice to the
                        // activity; otherwise the order is saved with the first site's external
                        // id.
                        if (user.getSites().size() > 1) {
                            SitesBottomSheet bottomSheet = new SitesBottomSheet();
                            bottomSheet.setSites(user.getSites());
                            bottomSheet.setListener(paymentActivity);
                            bottomSheet.show(paymentActivity.getSupportFragmentManager(), "bottom_sheet_sites");
                        } else {
                            paymentActivity.saveOrder(((Site) user.getSites().get(0)).getExternalId());
                        }
                    }
                } else {
                    // A non-null type shows that payment; null refreshes the terminal banner and
                    // turns header mode on.
                    if (type != null) {
                        paymentActivity.showSelectedPayment();
                        handled = Unit.INSTANCE;
                    }
                    if (handled == null) {
                        paymentActivity.refreshTerminalBanner();
                        paymentActivity.setHeaderMode(true);
                    }
                }

                return;
            }
            // Cases 3, 4 and any other code behave alike: the Integer is checked for null and
            // passed to showResultStatus.
            case 3: {
                PaymentActivity paymentActivity = this.activity;
                Integer result = (Integer) it;
                PaymentActivity.Launcher companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                paymentActivity.showResultStatus(result);
                return;
            }
            case 4: {
                PaymentActivity paymentActivity = this.activity;
                Integer result = (Integer) it;
                PaymentActivity.Launcher companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                paymentActivity.showResultStatus(result);
                return;
            }
            default: {
                PaymentActivity paymentActivity = this.activity;
                Integer result = (Integer) it;
                PaymentActivity.Launcher companion = PaymentActivity.Launcher;
                Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                paymentActivity.showResultStatus(result);
                return;
            }
        }
    }


    @Override
    public void onActivityResult(ActivityResult p0) {
        PaymentActivity paymentActivity = this.activity;
        ActivityResult activityResult = (ActivityResult) p0;
        PaymentActivity.Launcher companion = PaymentActivity.Launcher;
        Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
        // -1 is Activity.RESULT_OK; other result codes do nothing.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            // check_code is false when there is no Intent or no such extra.
            boolean checkCode = data != null ? data.getBooleanExtra("check_code", false) : false;
            // Split mode is turned off before either branch runs.
            paymentActivity.toggleSplit(false);
            OrdersManager ordersManager = OrdersManager.INSTANCE;
            ThirdPartyOrder currentSession = ordersManager.getCurrentSession();
            Unit handled;
            // With a current session, the reader state is set from check_code and the session's
            // payment type is selected.
            if (currentSession == null) {
                handled = null;
            } else {
                paymentActivity.getPaymentViewModel().readerConnected.setValue(checkCode);
                paymentActivity.selectPaymentMethod(currentSession.getType());
                handled = Unit.INSTANCE;
            }

            // Without a session the cart is treated as a refund, and the labels are refreshed
            // before the reader state is set.
            if (handled == null) {
                PaymentViewModel viewModel = paymentActivity.getPaymentViewModel();
                Cart cart = Cart.INSTANCE;
                cart.negatePrices();
                viewModel.isPartiallyRefunded = true;
                // Read after negatePrices, so the total reflects the negated prices.
                paymentActivity.getPaymentViewModel().totalAmount = cart.getTotal();
                paymentActivity.updateAmountLabels();
                paymentActivity.getPaymentViewModel().readerConnected.setValue(checkCode);
            }
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        PaymentActivity paymentActivity = this.activity;
        PaymentActivity.Launcher companion = PaymentActivity.Launcher;
        Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
        // Dispatches on the menu item id; the action code isn't read here.
        switch (menuItem.getItemId()) {
            case R.id.action_print_once:
                paymentActivity.printReceipt();
                break;
            // Turning auto print off swaps the icon and stores false.
            case R.id.action_turn_auto_print_off: {
                KeypadScreenBinding binding = paymentActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ImageView icon = binding.icon;
                icon.setImageDrawable(ContextCompat.getDrawable(paymentActivity,
                        R.drawable.ic_auto_print_disabled));
                SharedPreferences.Editor editor = PreferencesHelper.getDefaultSharedPreferences(App.getContext()).edit();
                editor.putBoolean("use_auto_print", false);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next popup sees the new flag.
                editor.apply();
                break;
            }
            case R.id.action_turn_auto_print_on: {
                KeypadScreenBinding binding = paymentActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ImageView icon = binding.icon;
                icon.setImageDrawable(ContextCompat.getDrawable(paymentActivity,
                        R.drawable.ic_auto_print_enabled));
                SharedPreferences.Editor editor = PreferencesHelper.getDefaultSharedPreferences(App.getContext()).edit();
                editor.putBoolean("use_auto_print", true);
                editor.apply();
                // Turning auto print on also prints the current receipt immediately.
                paymentActivity.printReceipt();
                break;
            }
            default:
                break;
        }

        // Returns true for every id, unknown ones included, so the click is always consumed.
        return true;
    }

    /**
     * The action code only affects onChanged; PaymentActionClickListener builds the popup handler
     * with 7, which onMenuItemClick ignores.
     */
    public PaymentEventHandler(PaymentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
