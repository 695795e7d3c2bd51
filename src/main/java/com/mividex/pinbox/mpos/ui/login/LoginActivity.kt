/*
 * Runs the access-code login screen in two layouts: a typed email by default, or an email
 * preselected through the "selected_email" extra, which also turns on biometric prompting and the
 * what's-new request. onCreate sets up the view models, observers and the biometric prompt before
 * refreshLoginView, which reads the biometric flags and may open the prompt at once. Progress
 * callbacks mirror the code length into the form's selected index. onActivityResult updates the
 * email or the terminal settings, and navigateAfterLogin leaves for home or payment.
 */
package com.mividex.pinbox.mpos.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import api.service.AccountApi
import api.service.Api
import app.viewmodel2.BooleanCallback
import app.viewmodel2.StateListener
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.activate.ActivateViewModel
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.payment.PaymentActivity
import com.mividex.pinbox.mpos.utils.InputKind
import app.terminal2.ServerConfig
import app.databinding.LoginBinding
import app.ui2.DialogUtils
import app.export.ExportListener
import app.export.ReportType
import app.login.callbacks.BiometricAuthCallback
import app.login.callbacks.LoginClickListener
import app.base.ClickListener
import handlers.LoginCallback
import listener.WhatsNewListener
import locale.LanguageManager
import app.logging.ApplicationLogger
import prefs.PreferencesHelper
import app.remote.OrdersManager
import app.remote.WhatsNewCallback
import java.util.concurrent.Executor

class LoginActivity : BaseActivity(), StateListener, ExportListener {
  companion object {
    const val DEFAULT_MODE = 0
  }
  var dialog: AlertDialog? = null

  lateinit var binding: LoginBinding
  lateinit var loginViewModel: LoginViewModel
  private lateinit var activateViewModel: ActivateViewModel
  /**
   * Email from the "selected_email" extra; empty means the default layout, where the user types
   * the email.
   */
  private var email: String = ""

  // Biometrics
  private var isDefaultLogin: Boolean = true

  /**
   * The default login (no remembered email) is reached from user selection or the start screen, so
   * its back arrow returns there; a preselected user opens user selection instead.
   */
  val fromSelectUser: Boolean
    get() = isDefaultLogin
  /**
   * Built in onCreate with BiometricAuthCallback; refreshLoginView and onLoading call authenticate
   * on it, so both need onCreate to have set these three fields first.
   */
  private lateinit var biometricPrompt: androidx.biometric.BiometricPrompt
  private lateinit var promptInfo: androidx.biometric.BiometricPrompt.PromptInfo
  private lateinit var biometricManager: BiometricManager

  /**
   * True only when the single-user conditions hold and the "prefs_use_biometrics" preference is
   * on; refreshLoginView uses it to disable the input section.
   */
  val isBiometricLoginEnabled: Boolean
    get() {
      return canUseBiometricsForSingleUser && PreferencesHelper.getSharedPreferences(App.getContext()).getBoolean("prefs_use_biometrics", false)
    }

  val canUseBiometricsForSingleUser: Boolean
    get() {
      // Retrieve the current usernames and emails from SharedPreferences
      val previouslyStoredUsernames = PreferencesHelper.getSharedPreferences(App.getContext()).getStringSet("prefs_collection_username_email", null)

      // Keyed by username, so repeated usernames collapse: entries "u1*a" and "u1*b" give size 1
      // and still count as one user.
      val usernameEmailMap = mutableMapOf<String, String>() // Keep track of existing usernames and their emails

      // Parse the stored usernames and emails into a map
      previouslyStoredUsernames?.forEach { entry ->
        val parts = entry.split("*").toTypedArray()
        val username = parts[0]
        val email = parts[1]
        usernameEmailMap[username] = email
      }

      // All three must hold: exactly one stored user, a device that can authenticate
      // biometrically, and a nonempty email in the view model. A missing set leaves the map empty,
      // size 0, so the result is false.
      return usernameEmailMap.size == 1 && biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS && loginViewModel.email.isNotEmpty()
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requiresAuth = false
    ServerConfig.logging = false

    email = intent.getStringExtra("selected_email") ?: ""

    binding = DataBindingUtil.setContentView(this, R.layout.activity_login)

    loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    activateViewModel = ViewModelProvider(this).get(ActivateViewModel::class.java)
    binding.loginHandler = loginViewModel

    // A preselected email switches to the single-user layout and is placed in the view model
    // before refreshLoginView reads it.
    if (email.isNotEmpty()) {
      isDefaultLogin = false;
      loginViewModel.setEmail(email)
    }

    binding.toolbar.setNavigationIcon(if (isDefaultLogin) R.drawable.ic_back else R.drawable.ic_users)
    binding.toolbar.setNavigationOnClickListener(LoginClickListener(this, 0))

    binding.toolbar.inflateMenu(R.menu.menu_help_language)
    binding.toolbar.setOnMenuItemClickListener(LoginCallback(this, 0))

    biometricManager = BiometricManager.from(this)

    dialog = DialogUtils.showLoadingDialog(this)

    if (isDefaultLogin) {
      val editView = binding.tfEmail.input
      DialogUtils.requestFocusDelayed(this, editView)

      binding.formView.container.setOnClickListener(LoginClickListener(this, 1))
    }

    // The same LoginCallback class, with mode 1 and mode 2, separates login state from
    // reactivation state; both observers are tied to this activity's lifecycle.
    loginViewModel.loginState.observe(this, LoginCallback(this, 1))
    activateViewModel.state.observe(this, LoginCallback(this, 2))

    binding.lifecycleOwner = this

    val executor: Executor = ContextCompat.getMainExecutor(this)

    // The main executor makes BiometricAuthCallback run on the main thread.
    biometricPrompt = BiometricPrompt(this,
      executor, BiometricAuthCallback(this))

    val dialogTitle = getString(R.string.fingerprint_dialog_title)
    val dialogSubtitle = getString(R.string.settings_use_fingerprint)
    val dialogCancel = getString(R.string.cancel)

    // A negative button text is required when no device-credential fallback is allowed, so Cancel
    // is set.
    promptInfo = BiometricPrompt.PromptInfo.Builder()
      .setTitle(dialogTitle)
      .setSubtitle(dialogSubtitle)
      .setNegativeButtonText(dialogCancel)
      .build()


    // Runs only after biometricPrompt and promptInfo exist, because it may call authenticate
    // immediately.
    refreshLoginView()

    // What's new is requested only for a preselected user, and the reply reaches WhatsNewListener
    // through WhatsNewCallback.
    if (!isDefaultLogin) {
      val apiCallback = WhatsNewListener(this)
      ApplicationLogger.getInstance().onLogMessage(1, "WHATSNEW", "Getting whatsnew...", "")
      val api = Api.getClient(false).create(AccountApi::class.java)
      api.getWhatsNew().enqueue(WhatsNewCallback(apiCallback))
    }
  }

  /**
   * Without a current session the task is cleared and HomeActivity becomes its root. With one,
   * PaymentActivity is brought forward with CLEAR_TOP and any pending result is forwarded. Either
   * way this screen finishes.
   */
  fun navigateAfterLogin() {
    OrdersManager.currentSession ?: run {
      val intent = Intent(this, HomeActivity::class.java)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      startActivity(intent)
      finish()
      return
    }

    // Move to payment.
    val intent = Intent(this, PaymentActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
    startActivity(intent)
    finish()
  }

  /**
   * The form slot follows the code length, so three digits entered selects index 3.
   */
  override fun onProgress(progress: Int) {
    loginViewModel.updateProgress(progress)
    binding.formView.setSelectedIndex(loginViewModel.code.length)
  }

  /**
   * Opens the prompt whenever the device can authenticate, without checking the stored biometric
   * preference.
   */
  override fun onLoading() {
    if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
      biometricPrompt.authenticate(promptInfo)
    }
  }

  /**
   * Reports progress -1 to the view model, then resyncs the form index to the code length.
   */
  override fun onDone() {
    loginViewModel.updateProgress(-1)
    binding.formView.setSelectedIndex(loginViewModel.code.length)
  }

  fun refreshLoginView() {
    binding.inputSection.setEnabled(!isBiometricLoginEnabled)

    if (isDefaultLogin) {
      binding.emailView.visibility = View.GONE
      binding.tfEmail.hint = getString(R.string.email_address)
      val inputType = DialogUtils.inputTypeFor(InputKind.EMAIL)
      binding.tfEmail.setInputType(inputType)
      binding.titleView.text = getString(R.string.login_email_accesscode_message)

      // Spacer height of 40dp converted to pixels
      val reduceSize = 40f
      val metrics = resources.displayMetrics
      // Converts 40 dp to pixels as densityDpi / 160 * 40; 320 dpi gives 80 px, truncated to Int.
      val density = (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * reduceSize).toInt()
      binding.bottomSpacer.layoutParams = LinearLayout.LayoutParams(0, density)
      binding.topSpacer.layoutParams = LinearLayout.LayoutParams(0, density)
    }
    else {
      binding.emailView.visibility = View.VISIBLE
      binding.tfEmail.root.visibility = View.GONE
      binding.emailView.text = loginViewModel.email
      binding.titleView.text = getString(R.string.login_accesscode_message)
    }

    binding.viewModel = this

    binding.headerBar.setClickListener(object : ClickListener {
      override fun onClick() {
        activateViewModel.email = loginViewModel.email

        if (activateViewModel.email.isEmpty()) {
          DialogUtils.showAlertDialog(this@LoginActivity, getString(R.string.dialog_reactivate_question_nologin),
            getString(R.string.dialog_reactivate_question_nologin_message), getString(R.string.action_ok))
        }
        else {
          DialogUtils.showAlertDialog(this@LoginActivity, getString(R.string.dialog_reactivate_question),
            getString(R.string.dialog_reactivate_question_message), getString(R.string.dialog_reactivate_question_button_left),
            getString(R.string.dialog_reactivate_question_button_right),
            callback = object : BooleanCallback {
              override fun onResult(result: Boolean) {
                // Only the confirming answer (true) starts reactivation; its outcome arrives
                // through the activateViewModel.state observer.
                if (result) activateViewModel.reactivate()
              }
            })
        }
      }
    })

    if (!isDefaultLogin) {
      supportActionBar?.let {
        it.setHomeAsUpIndicator(R.drawable.ic_users)
      }

      // A preselected user with biometric login enabled is prompted on every refresh, including
      // after a new email is picked.
      if (isBiometricLoginEnabled) {
        biometricPrompt.authenticate(promptInfo)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Code 1001 returns a chosen email, which is stored as the last logged-in username, set on the
    // view model and redrawn. An empty or absent email is ignored.
    if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
      // Handle the result of selecting an email
      data?.getStringExtra("selected_email")?.let { selectedEmail ->
        if (selectedEmail.isNotEmpty()) {
          // Process the selected email
          PreferencesHelper.getSharedPreferences(App.getContext()).edit() {
            putString("prefs_last_logged_in_username", selectedEmail)
          }

          loginViewModel.setEmail(selectedEmail)
          refreshLoginView()
        }
      }
    }
    else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        // Handle the result of selecting an contract
        val site = data.getStringExtra("selected_contract")!!
        ServerConfig.terminalId = site

        val terminal = data.getStringExtra("selected_site")!!
        ServerConfig.terminalSerial = terminal

        // Trigger reload
        loginViewModel.completeLogin()
      }
    }
    else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * Only the language type is handled; which is the chosen list index and is mapped to a language
   * code.
   */
  override fun onExportSelected(type: ReportType?, which: Int) {
    if (type == ReportType.LANGUAGE) {
      LanguageManager.setLanguage(this, LanguageManager.languageCodeFor(which))
    }
  }
}
