/*
 * Groups three callbacks for the cash register fragment: an activity result handler that opens the
 * payment screen, an observer of the order group list, and a toolbar menu handler. The observer
 * stores the incoming groups in the view model, may advance an update stage, and then refreshes
 * the pager adapter and pager. Finally it dismisses any loading dialog.
 */
package app.listeners2;

import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment;
import com.mividex.pinbox.mpos.ui.payment.PaymentActivity;

import java.util.List;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import app.terminal3.TerminalConnectFragment;

public final class CashRegisterResultListener implements ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener, Observer {
    public final CashRegisterFragment fragment;

    public CashRegisterResultListener(CashRegisterFragment cashRegisterFragment, int kind) {
        this.fragment = cashRegisterFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        Fragment hostFragment = this.fragment;
        Intrinsics.checkNotNullParameter(hostFragment, "this$0");
        // -1 is RESULT_OK.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            // A result with no intent counts as check_code false, and that value is passed on to
            // the payment screen as refund_verified.
            boolean checkCode = data != null ? data.getBooleanExtra("check_code", false) : false;
            Intent intent = new Intent(hostFragment.getContext(), PaymentActivity.class);
            intent.putExtra("refund_verified", checkCode);
            hostFragment.startActivity(intent);
        }
    }

    @Override
    public final void onChanged(Object object) {
        CashRegisterFragment cashRegisterFragment = this.fragment;
        List list = (List) object;
        Intrinsics.checkNotNullParameter(cashRegisterFragment, "this$0");
        CashRegisterViewModel viewModel = cashRegisterFragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(list, "it");
        Intrinsics.checkNotNullParameter(list, "orderGroups");
        // Step the update stage from 0 to 1 to 2, or back to 0 when a reset is pending.
        if (!viewModel.isStageLocked() && !list.isEmpty()) {
            // A pending reset is checked before any stepping, so it wins over advancing the stage.
            if (viewModel.resetStage) {
                viewModel.updateStage = 0;
            } else {
                // From stage 2 no branch matches, so the stage stays at 2. For example, three
                // non-empty updates with no reset give 1, 2, 2.
                int stage = viewModel.updateStage;
                if (stage == 0) {
                    viewModel.updateStage = 1;
                } else if (stage == 1) {
                    viewModel.updateStage = 2;
                }
            }
        }
        // The list is stored even when it is empty or the stage is locked, and before the adapter
        // is told to redraw, so the pager reads the new groups.
        viewModel.orderGroups = list;
        CashRegisterFragment.CashPagerAdapter adapter = cashRegisterFragment.getPagerAdapter();
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
        cashRegisterFragment.setupPager();
        AlertDialog loadingDialog = cashRegisterFragment.loadingDialog;
        // loadingDialog may be null when none was shown, and then nothing is dismissed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Fragment hostFragment = this.fragment;
        Intrinsics.checkNotNullParameter(hostFragment, "this$0");
        // Only the terminal action opens the connection sheet. True is returned for every item,
        // marking all of them as handled.
        if (menuItem.getItemId() == R.id.action_terminal) {
            new TerminalConnectFragment().show(hostFragment.getParentFragmentManager(), "bottom_sheet_terminal");
        }
        return true;
    }
}
