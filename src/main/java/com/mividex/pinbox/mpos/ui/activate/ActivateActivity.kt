/*
 * Drives the account activation screen. It reads an e-mail and a 10-character access code from the
 * launching intent or from the user, checks them locally and then sends an activation or a
 * reactivation request. ActivateViewModel holds the entered values and an ActivateState that the
 * screen observes, while LoginViewModel carries out the login that follows. A result with
 * activateRequestCode and RESULT_OK shows the loading dialog and starts that login with the stored
 * encrypted code. A later OK result with request code 1002 sets the terminal fields and completes
 * the login.
 */
package com.mividex.pinbox.mpos.ui.activate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.Patterns
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import api.service.AccountApi
import api.service.Api
import app.base.ClickListener
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.activate.ActivateViewModel.ActivateState
import com.mividex.pinbox.mpos.ui.login.LoginViewModel
import com.mividex.pinbox.mpos.utils.InputKind
import app.databinding.ActivateBinding
import app.ui2.DialogUtils
import app.export.ExportListener
import app.export.ReportType
import app.input.ActivateToolbarListener
import app.input.ActivationResultHandler
import app.input.AlphanumericFilter
import app.input.ClickHandler
import locale.LanguageManager
import app.logging.ApplicationLogger
import app.model.DeviceInfo
import app.remote.ActivateCallback
import app.crypto.EncryptedPrefs
import app.request.ActivateRequest
import app.terminal2.ServerConfig

/**
 * It also receives ExportListener selections, which are used here only to choose the language.
 */
class ActivateActivity : BaseActivity(), ExportListener {

    /** Maps LoginState ordinals to ActivateToolbarListener's cases (0 = ignored). */
    object SwitchMappings {
        /** LOGIN_FAILED 1, LOGIN_SUCCESSFUL 2, SELECT_CONTRACT 3. */
        @JvmField
        val `$EnumSwitchMapping$0` = IntArray(LoginViewModel.LoginState.values().size).also {
            // There is one slot per LoginState value, indexed by ordinal, so the array follows the
            // enum's size; the three states set here are the only nonzero entries.
            it[LoginViewModel.LoginState.LOGIN_FAILED.ordinal] = 1
            it[LoginViewModel.LoginState.LOGIN_SUCCESSFUL.ordinal] = 2
            it[LoginViewModel.LoginState.SELECT_CONTRACT.ordinal] = 3
        }
    }

    /**
     * Compared with requestCode in onActivityResult, where a match with RESULT_OK starts the
     * login.
     */
    @JvmField
    val activateRequestCode = 0x0f03
    /**
     * The code length that the activate button's checks treat as an empty code.
     */
    private val NO_VALUE = 0
    lateinit var binding: ActivateBinding
    lateinit var viewModel: ActivateViewModel
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Created in onCreate and then shown or dismissed in onActivityResult, so using it before
     * onCreate would throw.
     */
    lateinit var loadingDialog: AlertDialog

    /**
     * Only ReportType.LANGUAGE is handled: the index is turned into a language code and applied.
     * Any other mode, or a null mode, does nothing.
     */
    override fun onExportSelected(mode: ReportType?, index: Int) {
        if (mode == ReportType.LANGUAGE) {
            val code = LanguageManager.languageCodeFor(index)
            LanguageManager.setLanguage(this, code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == activateRequestCode) {

            if (resultCode == Activity.RESULT_OK) {
                loadingDialog.show()
                // The login goes on with the activated e-mail and the PIN just set, which
                // SetPinCallback keeps in the user's encrypted store.
                loginViewModel.setEmail(viewModel.email)
                loginViewModel.encryptedCode = EncryptedPrefs.getEncryptedCode(viewModel.email)
                loginViewModel.login()
            } else {
                // A result other than OK shows the general error toast and dismisses the loading
                // dialog instead of logging in.
                val message = getString(R.string.dialog_activate_general_error_message)
                DialogUtils.showToast(this, message, 224)
                loadingDialog.dismiss()
            }

        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {

            // Without a data intent the result is dropped and the login is not completed. A
            // missing extra is stored as an empty string.
            if (data != null) {
                val contract =
                    data.getStringExtra("selected_contract")
                ServerConfig.terminalId = contract ?: ""
                val site = data.getStringExtra("selected_site")
                ServerConfig.terminalSerial = site ?: ""
                loginViewModel.completeLogin()
            }
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared right after super.onCreate so that BaseActivity.onStart does not send this
        // screen to the main or login activity when no AuthStore response exists yet.
        requiresAuth = false

        val layout = R.layout.activity_activate
        binding = DataBindingUtil.setContentView<ActivateBinding>(this, layout)
        // Both view models are scoped to this activity, so the e-mail, the code and the login
        // state survive configuration changes and the recreate() that follows a language change.
        viewModel = ViewModelProvider(this).get(ActivateViewModel::class.java)
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        // click listeners for views
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))
        binding.toolbar.inflateMenu(R.menu.menu_help_language)
        binding.toolbar.setOnMenuItemClickListener(ActivateToolbarListener(this, 0))
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        loadingDialog = DialogUtils.showLoadingDialog(this)

        // do we already have a username?
        val extras = intent.extras
        // An e-mail passed in the extras is kept only if DialogUtils accepts it; otherwise the
        // field starts empty.
        if (extras != null) {
            viewModel.email = extras.getString("username", "")
            if (!DialogUtils.isValidEmail(viewModel.email)) viewModel.email = ""
        }

        // check to see if we maybe have a code to use
        val uri = intent.data
        // The URI is read after the extras and overrides them. A link with a code but no username
        // parameter sets the e-mail to an empty string, even if the extras supplied one.
        if (null != uri) {
            viewModel.email = uri.getQueryParameter("username") ?: ""
            viewModel.code = uri.getQueryParameter("code") ?: ""
        }

        // setup views
        binding.emailField.inputType = DialogUtils.inputTypeFor(InputKind.EMAIL)
        DialogUtils.requestFocusDelayed(this, binding.emailField.input)
        // Codes are forced to upper case, filtered by AlphanumericFilter and capped at 10
        // characters. Together with the button's length check, this means only codes of exactly 10
        // characters reach the server.
        binding.codeField.input.filters = arrayOf(InputFilter.AllCaps(),
            AlphanumericFilter.INSTANCE, InputFilter.LengthFilter(10))

        // listeners for views
        binding.codeField.setItem(object : ClickListener {
            override fun onClick() {

                // With no e-mail entered the user only gets an information dialog, because the
                // reactivation request is built from viewModel.email.
                val noEmail = viewModel.email.isEmpty()
                if (noEmail) {
                    DialogUtils.showAlertDialog(
                        this@ActivateActivity,
                        getString(R.string.dialog_reactivate_question_nologin),
                        getString(R.string.dialog_reactivate_question_nologin_message),
                        getString(R.string.action_ok))
                } else {
                    // ReactivateCallback starts reactivation only when the dialog reports true.
                    DialogUtils.showAlertDialog(
                        this@ActivateActivity,
                        getString(R.string.dialog_reactivate_question),
                        getString(R.string.dialog_reactivate_question_message),
                        getString(R.string.dialog_reactivate_question_button_left),
                        getString(R.string.dialog_reactivate_question_button_right),
                        callback = ReactivateCallback(this@ActivateActivity))
                }
            }
        })

        binding.button.setClickListener(object : ClickListener {
            override fun onClick() {

                // local check
                val emailPattern = Patterns.EMAIL_ADDRESS
                val username = viewModel.email
                val usernameValid = emailPattern.matcher(username).matches()
                // The checks run in order and the first one that fails sets the state. For
                // example, a valid address with code "ABC" passes the first two checks and ends as
                // ACCESS_CODE_TOO_SHORT. An invalid address outranks any problem with the code.
                when {
                    !usernameValid -> viewModel.state.setValue(ActivateState.INVALID_USER_NAME)
                    viewModel.code.length == NO_VALUE ->
                        viewModel.state.setValue(ActivateState.WRONG_ACCESS_CODE)
                    viewModel.code.length < 10 ->
                        viewModel.state.setValue(ActivateState.ACCESS_CODE_TOO_SHORT)
                    else -> {
                        // remote check
                        viewModel.state.setValue(ActivateState.LOADING)

                        val email = viewModel.email
                        val accessCode = viewModel.code
                        // The asynchronous reply reaches this handler, which wraps viewModel,
                        // through ActivateCallback.
                        val handler = ActivationResultHandler(viewModel)
                        ApplicationLogger.getInstance().log(
                            priority = 1, title = "ACTIVATE", message = "Activating...",
                            data = "")
                        val body = ActivateRequest(
                            username = email, activationCode = accessCode,
                            deviceInfo = DeviceInfo.collect(App.context())
                        )

                        val client = Api.createClient(false)
                        val service = client.create(AccountApi::class.java)
                        service.activateUser(body).enqueue(ActivateCallback(handler))
                    }
                }
            }
        })

        // observe changes
        viewModel.state.observe(this, ActivateToolbarListener(this, 1))
        // The same listener class that handles menu clicks (argument 0) observes the activation
        // state here (argument 1) and the login state (argument 2).
        loginViewModel.loginState.observe(this, ActivateToolbarListener(this, 2))
    }

    /**
     * Holds the activity so that a positive answer can call its viewModel.reactivate().
     */
    private class ReactivateCallback(private val activity: ActivateActivity) :
        BooleanCallback {

        override fun onResult(result: Boolean) {
            if (result) activity.viewModel.reactivate()
        }
    }
    // endregion
}
