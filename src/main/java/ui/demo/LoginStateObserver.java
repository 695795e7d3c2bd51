/*
 * One androidx Observer class serves two state streams of the demo start fragment, chosen by kind.
 * Kind 0 receives DemoViewModel.DemoState values, and any other kind receives
 * LoginViewModel.LoginState values. Each state goes through the fragment's SwitchMaps ordinal
 * tables to a case number. A null state maps to -1, whose default branch does nothing. Demo states
 * show the dialog, show a failure alert, or log in with the demo user's email and code. Login
 * states show the same failure alert, finish the activity and open HomeActivity, or start contract
 * selection for a result.
 */
package ui.demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.home.HomeActivity;
import com.mividex.pinbox.mpos.ui.login.LoginViewModel;
import com.mividex.pinbox.mpos.ui.select_contract.SelectContractWithSiteActivity;

import androidx.appcompat.app.AlertDialog;
import app.ui2.DialogUtils;

import app.api.response.DemoUserResponse;

public final class LoginStateObserver implements Observer {

    public final int kind;
    public final DemoStartFragment owner;

    public LoginStateObserver(DemoStartFragment demoStartFragment, int kind) {
        this.kind = kind;
        this.owner = demoStartFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int flag = DemoStartFragment.DEFAULT_FLAG;
        switch (kind) {
            case 0:
                DemoStartFragment fragment = this.owner;
                DemoViewModel.DemoState state = (DemoViewModel.DemoState) value;
                // The table turns the enum ordinal into a case number, so the cases follow the
                // table's entries and not the enum's declaration order.
                switch (state == null ? -1 : DemoStartFragment.SwitchMaps.demoStateOrdinals[state.ordinal()]) {
                    case 1:
                        // The dialog is shown only if the fragment already holds one.
                        Dialog shownDialog = fragment.dialog;
                        if (shownDialog != null) {
                            shownDialog.show();
                            return;
                        }
                        return;
                    case 2:
                        // Any dialog still on screen is dismissed before the failure alert
                        // appears.
                        AlertDialog loadingDialog = fragment.dialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        DialogUtils.DialogCompanion companion = DialogUtils.DialogCompanion;
                        Context dialogContext = fragment.getContext();
                        String title = fragment.getString(R.string.demo_mode_failed_dialog_title);
                        String message = fragment.getString(R.string.demo_mode_failed_dialog_message);
                        String buttonText = fragment.getString(R.string.demo_mode_failed_dialog_button);
                        // No negative button, not cancelable and no callback: the declared
                        // defaults of those parameters.
                        companion.showAlertDialog(dialogContext, title, message, buttonText, "", false, null);
                        return;
                    case 3:
                        // Email and code are set on the LoginViewModel before login() is called,
                        // since login takes no arguments. Without a demo user, nothing happens.
                        DemoUserResponse demoUser = fragment.getViewModel().getDemoUser();
                        if (demoUser != null) {
                            LoginViewModel loginViewModel = fragment.getLoginViewModel();
                            loginViewModel.email = demoUser.getEmail();
                            loginViewModel.code = demoUser.getCode();
                            loginViewModel.login();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                DemoStartFragment currentFragment = this.owner;
                LoginViewModel.LoginState loginState = (LoginViewModel.LoginState) value;
                switch (loginState == null ? -1 : DemoStartFragment.SwitchMaps.loginStateOrdinals[loginState.ordinal()]) {
                    case 1:
                        AlertDialog loadingDialog = currentFragment.dialog;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        DialogUtils.DialogCompanion companion = DialogUtils.DialogCompanion;
                        Context dialogContext = currentFragment.getContext();
                        String title = currentFragment.getString(R.string.demo_mode_failed_dialog_title);
                        String message = currentFragment.getString(R.string.demo_mode_failed_dialog_message);
                        String buttonText = currentFragment.getString(R.string.demo_mode_failed_dialog_button);
                        // This shows the same alert, with the same defaults, as the failed demo
                        // state.
                        companion.showAlertDialog(dialogContext, title, message, buttonText, "", false, null);
                        return;
                    case 2:
                        AlertDialog progressDialog = currentFragment.dialog;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The current activity finishes first. The context is checked separately
                        // because a detached fragment has none, and without it no HomeActivity is
                        // started.
                        Activity activity = currentFragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                        Context context = currentFragment.getContext();
                        if (context != null) {
                            Intent intent = new Intent(context, HomeActivity.class);
                            intent.addFlags(268468224);
                            context.startActivity(intent);
                            return;
                        }
                        return;
                    case 3:
                        // Request code 1002 marks this launch in the result that comes back to the
                        // fragment.
                        currentFragment.startActivityForResult(new Intent(currentFragment.getContext(), SelectContractWithSiteActivity.class), 1002);
                        return;
                    default:
                        return;
                }
        }
    }
}
