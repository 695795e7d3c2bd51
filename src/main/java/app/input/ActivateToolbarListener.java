/*
 * Handles the activation screen's toolbar menu and also acts as a LiveData observer whose type
 * field picks which state it reads. Menu clicks open the help screen or a language bottom sheet
 * that reports back to the activity. With type 1, activation states show or dismiss the activity's
 * loading dialog, show toasts or alert dialogs, or start the set-PIN screen. Any other type reads
 * login states, which can lead to the home screen or the contract selection screen. All branches
 * act through the activity's shared loadingDialog, viewModel and binding fields.
 */
package app.input;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.activate.ActivateActivity;
import com.mividex.pinbox.mpos.ui.activate.ActivateViewModel;
import com.mividex.pinbox.mpos.ui.help.HelpActivity;
import com.mividex.pinbox.mpos.ui.home.HomeActivity;
import com.mividex.pinbox.mpos.ui.login.LoginViewModel;
import com.mividex.pinbox.mpos.ui.select_contract.SelectContractWithSiteActivity;
import com.mividex.pinbox.mpos.ui.set_pin.SetPinActivity;

import app.databinding.ActivateBinding;
import app.export.LanguageSheetFragment;
import app.terminal2.ServerConfig;
import app.ui2.DialogUtils;

public final class ActivateToolbarListener implements Toolbar.OnMenuItemClickListener, Observer {
    // 1 observes the activation state, any other value the login state
    public final int type;
    public final ActivateActivity activity;

    public ActivateToolbarListener(ActivateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ActivateActivity activity2 = this.activity;
        int itemId = item.getItemId();
        if(itemId == R.id.action_help) {
            activity2.startActivity(new Intent(activity2, HelpActivity.class));
        } else if(itemId == R.id.action_language) {
            LanguageSheetFragment languageSheetFragment = new LanguageSheetFragment();
            // The flag is set together with the listener so the sheet can report the chosen
            // language to the activity.
            languageSheetFragment.listener = activity2;
            languageSheetFragment.listenerSet = true;
            languageSheetFragment.show(activity2.getSupportFragmentManager(), "bottom_sheet_language");
        }
        // The click counts as handled even when the item id matches neither branch.
        return true;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 1: {
                ActivateActivity activateActivity2 = this.activity;
                // The cast assumes only ActivateState values reach an observer built with type 1;
                // any other type throws ClassCastException.
                ActivateViewModel.ActivateState activateState = (ActivateViewModel.ActivateState) obj;
                if (activateState == null) {
                    return;
                }
                // Cases are raw enum ordinals, so reordering the ActivateState constants changes
                // which branch runs; ordinal 0 and ordinals above 8 do nothing.
                switch (activateState.ordinal()) {
                    case 1: {
                        // Shows the loading dialog, which the later result cases dismiss.
                        Dialog loadingDialog4 = activateActivity2.loadingDialog;
                        loadingDialog4.show();
                        return;
                    }
                    case 2: {
                        // Toast cases 2 to 4 leave the loading dialog as it is.
                        DialogUtils.DialogCompanion dialogCompanion = DialogUtils.DialogCompanion;
                        String string = activateActivity2.getString(R.string.export_invalid_email_title);
                        dialogCompanion.showToast(activateActivity2, string, 224, 0);
                        return;
                    }
                    case 3: {
                        DialogUtils.DialogCompanion dialogCompanion1 = DialogUtils.DialogCompanion;
                        String string1 = activateActivity2.getString(R.string.dialog_login_fail_message);
                        dialogCompanion1.showToast(activateActivity2, string1, 224, 0);
                        return;
                    }
                    case 4: {
                        DialogUtils.DialogCompanion dialogCompanion3 = DialogUtils.DialogCompanion;
                        String string7 = activateActivity2.getString(R.string.dialog_activate_code_too_short_message);
                        dialogCompanion3.showToast(activateActivity2, string7, 224, 0);
                        return;
                    }
                    case 5: {
                        Dialog loadingDialog6 = activateActivity2.loadingDialog;
                        loadingDialog6.dismiss();
                        DialogUtils.DialogCompanion dialogCompanion4 = DialogUtils.DialogCompanion;
                        ActivateViewModel activateViewModel = activateActivity2.viewModel;
                        // An invalid stored email is cleared, and the field is refilled from the
                        // view model so the screen and the model agree.
                        if (!dialogCompanion4.isValidEmail(activateViewModel.getEmail())) {
                            activateActivity2.viewModel.setEmail("");
                            ActivateBinding binding = activateActivity2.binding;
                            EditText emailInput = binding.emailField.input;
                            emailInput.setText(activateActivity2.viewModel.getEmail());
                        }
                        String string8 = activateActivity2.getString(R.string.dialog_reactivate_ok);
                        String string9 = activateActivity2.getString(R.string.dialog_reactivate_ok_message);
                        String string10 = activateActivity2.getString(R.string.dialog_reactivate_ok_button);
                        dialogCompanion4.showAlertDialog(activateActivity2, string8, string9, string10, "", false, null);
                        return;
                    }
                    // Ordinals 6 and 8 share one general error dialog.
                    case 6:
                    case 8: {
                        Dialog loadingDialog5 = activateActivity2.loadingDialog;
                        loadingDialog5.dismiss();
                        DialogUtils.DialogCompanion dialogCompanion2 = DialogUtils.DialogCompanion;
                        String string4 = activateActivity2.getString(R.string.dialog_activate_general_error);
                        String string5 = activateActivity2.getString(R.string.dialog_activate_general_error_message);
                        String string6 = activateActivity2.getString(R.string.dialog_activate_general_error_button);
                        dialogCompanion2.showAlertDialog(activateActivity2, string4, string5, string6, "", false, null);
                        return;
                    }
                    case 7: {
                        Dialog loadingDialog7 = activateActivity2.loadingDialog;
                        loadingDialog7.dismiss();
                        Intent intent2 = new Intent(activateActivity2, SetPinActivity.class);
                        ActivateViewModel activateViewModel = activateActivity2.viewModel;
                        // Passes the email entered here on to the set-PIN screen.
                        intent2.putExtra("email", activateViewModel.getEmail());
                        ServerConfig serverConfig = ServerConfig.INSTANCE;
                        // Sets the static ServerConfig.sandbox flag before the next screen starts.
                        ServerConfig.sandbox = true;
                        // The activity's activateRequestCode tags the result that comes back from
                        // the set-PIN screen.
                        activateActivity2.startActivityForResult(intent2, activateActivity2.activateRequestCode);
                        return;
                    }
                    default:
                        return;
                }
            }
            default: {
                ActivateActivity activateActivity = this.activity;
                LoginViewModel.LoginState loginState = (LoginViewModel.LoginState) obj;
                // A null state maps to -1 and hits the default branch. Other states go through the
                // mapping table, so the case labels are table values, not ordinals.
                switch (loginState == null ? -1 : ActivateActivity.SwitchMappings.$EnumSwitchMapping$0[loginState.ordinal()]) {
                    case 1: {
                        // Shows the administration error as a toast and then dismisses the loading
                        // dialog.
                        DialogUtils.DialogCompanion dialogCompanion = DialogUtils.DialogCompanion;
                        String string = activateActivity.getString(R.string.dialog_login_general_error_message_administration);
                        dialogCompanion.showToast(activateActivity, string, 224, 0);
                        Dialog loadingDialog2 = activateActivity.loadingDialog;
                        loadingDialog2.dismiss();
                        return;
                    }
                    case 2: {
                        Dialog loadingDialog3 = activateActivity.loadingDialog;
                        loadingDialog3.dismiss();
                        Intent intent = new Intent(activateActivity, HomeActivity.class);
                        intent.addFlags(268468224);
                        activateActivity.startActivity(intent);
                        // Closing the activation screen after starting home keeps it from staying
                        // behind the new screen.
                        activateActivity.finish();
                        return;
                    }
                    case 3:
                        // Contract selection uses the fixed request code 1002 and leaves the
                        // loading dialog as it is.
                        activateActivity.startActivityForResult(new Intent(activateActivity, SelectContractWithSiteActivity.class), 1002);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
