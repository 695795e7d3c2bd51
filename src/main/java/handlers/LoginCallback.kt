/*
 * Routes the login screen's toolbar clicks and two LiveData streams into one class, with the
 * constructor's kind choosing which LiveData value onChanged expects. Each state drives the
 * activity's shared progress dialog: loading states show it and most end states dismiss it before
 * a dialog, toast or new screen follows. The failure branch reads the view model's
 * lastResponseCode, so that code must already be set when LOGIN_FAILED is posted. Everything the
 * handlers touch (dialog, binding, flags, navigation) belongs to the LoginActivity passed in.
 */
package handlers

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.lifecycle.Observer
import app.export.LanguageSheetFragment
import app.login.callbacks.BiometricPreferenceCallback
import app.login.callbacks.LoginPromptCallback
import app.login.callbacks.OpenActivationCallback
import app.login.callbacks.ReloadLoginCallback
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.activate.ActivateViewModel
import com.mividex.pinbox.mpos.ui.help.HelpActivity
import com.mividex.pinbox.mpos.ui.info.InfoActivity
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import com.mividex.pinbox.mpos.ui.login.LoginViewModel
import com.mividex.pinbox.mpos.ui.select_contract.SelectContractWithSiteActivity
import prefs.PreferencesHelper

/**
 * The login screen's toolbar menu (kind 0), its login state observer (kind 1) and its reactivation
 * state observer (kind 2).
 */
class LoginCallback(
    private val activity: LoginActivity,
    private val kind: Int,
) : Toolbar.OnMenuItemClickListener, Observer<Any?> {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Any other menu item is ignored but still reported as handled.
        when (item.itemId) {
            R.id.action_help -> activity.startActivity(Intent(activity, HelpActivity::class.java))
            R.id.action_language -> {
                val sheet = LanguageSheetFragment()
                // The sheet reports the chosen language back to LoginActivity.onExportSelected.
                sheet.listener = activity
                sheet.listenerSet = true
                // The tag names the sheet in the activity's fragment manager.
                sheet.show(activity.supportFragmentManager, "bottom_sheet_language")
            }
        }
        return true
    }

    /**
     * kind 1 casts to LoginState and kind 2 to ActivateState; kind 0, or any other value, ignores
     * every change. A null value passes the nullable cast and falls to the else branch.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> onLoginState(value as LoginViewModel.LoginState?)
            2 -> onActivateState(value as ActivateViewModel.ActivateState?)
        }
    }

    private fun onLoginState(state: LoginViewModel.LoginState?) {
        // Only the LOGIN_FAILED branch uses the view model, to read the response code.
        val viewModel = activity.loginViewModel
        when (state) {
            // The dialog is nullable, so when the activity has none, nothing is shown or dismissed
            // in any branch.
            LoginViewModel.LoginState.LOGGING_IN -> activity.dialog?.show()
            LoginViewModel.LoginState.LOGIN_SUCCESSFUL -> {
                activity.dialog?.dismiss()
                val prefs = PreferencesHelper.getSharedPreferences(App.context)
                // Fingerprint login is offered once, after the first successful login of the only
                // stored user on a device that supports it.
                val canOffer = activity.canUseBiometricsForSingleUser
                // When the offer is possible and prefs_set_biometrics is still false,
                // navigateAfterLogin is not called here; any navigation is left to
                // BiometricPreferenceCallback.
                if (canOffer && !prefs.getBoolean("prefs_set_biometrics", false)) {
                    DialogUtils.showAlertDialog(activity, activity.getString(R.string.fingerprint_dialog_title),
                        activity.getString(R.string.settings_use_fingerprint), activity.getString(R.string.yes),
                        activity.getString(R.string.no), callback = BiometricPreferenceCallback(activity))
                } else {
                    activity.navigateAfterLogin()
                }
            }
            LoginViewModel.LoginState.LOGIN_FAILED -> {
                activity.dialog?.dismiss()
                // The form view is reset to index 0 before any message appears.
                activity.binding.formView.setSelectedIndex(0)
                // 403 and 500 are matched before the 200..299 range, and none of these overlap.
                // Examples: 500 with fromSelectUser false offers limited mode, and 500 with it
                // true shows the administration toast. 204 falls in the range and offers a reload.
                // 401 matches nothing and shows the generic login-failed toast.
                when (viewModel.lastResponseCode) {
                    // The server was not reached: a remembered user may go on in limited mode.
                    500 -> if (!activity.fromSelectUser) {
                        DialogUtils.showAlertDialog(activity, activity.getString(R.string.limited_mode_title),
                            activity.getString(R.string.limited_mode_message), activity.getString(R.string.yes),
                            activity.getString(R.string.no), callback = LoginPromptCallback(activity))
                    } else {
                        DialogUtils.showToast(activity, activity.getString(R.string.dialog_login_general_error_message_administration), 224)
                    }
                    // This device/account is not activated (any more).
                    403 -> DialogUtils.showAlertDialog(activity, activity.getString(R.string.dialog_activate_general_error),
                        activity.getString(R.string.dialog_login_not_activated_message), activity.getString(R.string.button_activate),
                        callback = OpenActivationCallback(activity))
                    // Signed in, but a following step failed: try again.
                    in 200..299 -> DialogUtils.showAlertDialog(activity, activity.getString(R.string.dialog_activate_general_error),
                        activity.getString(R.string.dialog_login_general_error_message_administration),
                        activity.getString(R.string.action_ok), callback = ReloadLoginCallback(activity))
                    else -> DialogUtils.showToast(activity, activity.getString(R.string.dialog_login_fail_message), 224)
                }
            }
            LoginViewModel.LoginState.SELECT_CONTRACT ->
                activity.startActivityForResult(Intent(activity, SelectContractWithSiteActivity::class.java), 1002)
            LoginViewModel.LoginState.BLOCKED, LoginViewModel.LoginState.NEED_UPDATE -> {
                activity.dialog?.dismiss()
                // The app has expired (or is about to): the blocker asks to update it.
                val intent = Intent(activity, InfoActivity::class.java)
                // BLOCKED and NEED_UPDATE lead to the same InfoActivity screen, picked by the
                // fragment_type extra.
                intent.putExtra("fragment_type", "fragment_app_need_update")
                activity.startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * Reactivation states use the same progress dialog as login. Only the three listed end states
     * dismiss it, and each then shows its own message. The success dialog passes no callback, so
     * confirming it triggers nothing further from this class.
     */
    private fun onActivateState(state: ActivateViewModel.ActivateState?) {
        when (state) {
            ActivateViewModel.ActivateState.LOADING -> activity.dialog?.show()
            ActivateViewModel.ActivateState.INVALID_USER_NAME -> {
                activity.dialog?.dismiss()
                DialogUtils.showToast(activity, activity.getString(R.string.export_invalid_email_title), 224)
            }
            ActivateViewModel.ActivateState.REACTIVATION_SUCCESSFUL -> {
                activity.dialog?.dismiss()
                DialogUtils.showAlertDialog(activity, activity.getString(R.string.dialog_reactivate_ok),
                    activity.getString(R.string.dialog_reactivate_ok_message), activity.getString(R.string.dialog_reactivate_ok_button))
            }
            ActivateViewModel.ActivateState.REACTIVATION_FAILED -> {
                activity.dialog?.dismiss()
                DialogUtils.showAlertDialog(activity, activity.getString(R.string.dialog_activate_general_error),
                    activity.getString(R.string.dialog_activate_general_error_message), activity.getString(R.string.dialog_activate_general_error_button))
            }
            else -> {}
        }
    }
}
