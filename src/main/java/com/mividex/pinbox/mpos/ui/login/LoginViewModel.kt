package com.mividex.pinbox.mpos.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.service.AccountApi
import api.service.Api
import api.service.Outcome
import api.service.VersionStatus
import app.login.callbacks.ProductsLoadHandler
import app.logging.ApplicationLogger
import app.model.DeviceInfo
import app.remote.CatalogHelper
import app.remote.CategoriesManager
import app.remote.CurrentUserHolder
import app.remote.SettingsManager
import app.remote.SiteCache
import app.remote.ContractsCallback
import app.remote.DetailsCallback
import app.remote.LoginCallback
import app.remote.saveUserCoroutine
import app.request.AuthRequest
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PreferencesHelper

/**
 * Signs a user in with email and 5-digit access code: authenticates, checks the app's expiry
 * (details), fetches the contracts, lets the user pick a contract/site when there is more than one,
 * then runs the load chain (settings, sites, categories, products, users, ledgers, stock/features/news) that ends in
 * LOGIN_SUCCESSFUL.
 */
class LoginViewModel : ViewModel() {

    enum class LoginState {
        IDLE, LOGGING_IN, LOGIN_SUCCESSFUL, LOGIN_FAILED, SELECT_CONTRACT, BLOCKED, NEED_UPDATE
    }

    /** Length of the access code; login starts when it is complete. */
    private val codeLength = 5

    @JvmField
    var email: String = ""

    /** The access code typed on the keypad. */
    @JvmField
    var code: String = ""

    /** A code read from the encrypted store (fingerprint login); used instead of [code] when set. */
    var encryptedCode: String = ""

    /** Shown in the email input (data binding). */
    @JvmField
    var label: String = ""

    /** Mirrors the code; its length is the selected position of the code entry (data binding). */
    @JvmField
    var hint: String = ""

    /** Last error text to show; empty means the general message. */
    var errorMessage: String = ""
        private set

    /** HTTP code of the last authentication attempt (500 when the server was not reached). */
    var lastResponseCode: Int = 0
        private set

    val loginState: MutableLiveData<LoginState> = MutableLiveData(LoginState.IDLE)

    fun setEmail(email: String) {
        this.email = email
        label = email
    }

    /** Text typed in the email input. */
    fun onTextChanged(text: String?) {
        setEmail(text?.trim() ?: "")
    }

    /**
     * A keypad digit (0-9) is added to the code, -1 removes the last digit. A complete code starts
     * the login.
     */
    fun updateProgress(digit: Int) {
        if (digit >= 0) {
            if (code.length < codeLength) code += digit.toString()
        } else if (digit == -1 && code.isNotEmpty()) {
            code = code.substring(0, code.length - 1)
        }
        hint = code
        if (digit >= 0 && code.length == codeLength && loginState.value != LoginState.LOGGING_IN) {
            login()
        }
    }

    fun showError(message: String) {
        errorMessage = message
    }

    fun login() {
        val password = if (encryptedCode.isNotEmpty()) encryptedCode else code
        if (email.isEmpty() || password.isEmpty()) {
            showError("")
            loginState.value = LoginState.LOGIN_FAILED
            return
        }
        loginState.value = LoginState.LOGGING_IN

        val request = AuthRequest(username = email, password = password, deviceInfo = DeviceInfo.collect(App.context))
        // The log records the username only, never the code.
        ApplicationLogger.instance.onLogMessage(1, "LOGIN", "Authenticating...", "E-Mail: ${request.username}")
        val callback: (Outcome, Int) -> Unit = { outcome, responseCode ->
            lastResponseCode = responseCode
            if (outcome.success) {
                checkDetails()
            } else {
                code = ""
                hint = ""
                // When the server was not reached the code is kept for limited mode (LoginPromptCallback
                // opens the account's database with it, or clears it when the user declines).
                encryptedCode = if (responseCode == 500) password else ""
                showError("")
                loginState.value = LoginState.LOGIN_FAILED
            }
        }
        Api.createClient(false).create(AccountApi::class.java).login(request).enqueue(LoginCallback(callback, request))
    }

    /** Runs the whole login again with the same email and code. */
    fun reloadLogin() {
        login()
    }

    /** Continues after the contract/site was chosen (ServerConfig holds the choice). */
    fun completeLogin() {
        loginState.value = LoginState.LOGGING_IN
        // The signed-in user as the chosen contract holds it, kept for limited mode too.
        CatalogHelper.groups.firstOrNull { it.id == ServerConfig.terminalId }?.user?.let { user ->
            CurrentUserHolder.currentUser = user
            viewModelScope.launch(Dispatchers.IO) { saveUserCoroutine(user) }
            // Remembered for the next start: the last user, and this one among the users to pick ("email*name").
            val prefs = PreferencesHelper.getPreferences(App.context)
            prefs.edit().putString("prefs_last_logged_in_username", email).putStringSet("prefs_collection_username_email",
                prefs.getStringSet("prefs_collection_username_email", null).orEmpty() + "$email*${user.displayName}").apply()
        }
        // Settings, sites and categories load first; the products step goes on with the outcome
        // of the categories.
        SettingsManager.fetchSettings {
            SiteCache.fetchSites { CategoriesManager.fetchCategories(ProductsLoadHandler(this)) }
        }
    }

    /** The app's expiry date decides whether it may still be used. */
    private fun checkDetails() {
        ApplicationLogger.instance.onLogMessage(1, "DETAILS", "Getting details...", "")
        val callback: (VersionStatus) -> Unit = { status ->
            when (status) {
                VersionStatus.VALID -> fetchContracts()
                VersionStatus.BLOCKED -> loginState.value = LoginState.BLOCKED
                VersionStatus.NEED_UPDATE -> loginState.value = LoginState.NEED_UPDATE
                else -> {
                    showError("")
                    loginState.value = LoginState.LOGIN_FAILED
                }
            }
        }
        Api.createClient(false).create(AccountApi::class.java).getDetails("Android", App.context.packageManager.getPackageInfo(App.context.packageName, 0).versionName ?: "").enqueue(DetailsCallback(callback))
    }

    /**
     * Fetches the user's contracts. With more than one choice the user picks one (SELECT_CONTRACT,
     * answered through [completeLogin]); a single choice is taken as it is.
     */
    private fun fetchContracts() {
        ApplicationLogger.instance.onLogMessage(1, "CONTRACTS", "Getting contracts...", "")
        val callback: (Outcome) -> Unit = { outcome ->
            if (!outcome.success) {
                showError("")
                loginState.value = LoginState.LOGIN_FAILED
            } else {
                // The selection screen lists sites when stock is enabled, contracts otherwise.
                val sites = CatalogHelper.collectProducts()
                val grouped = CatalogHelper.hasStockEnabled
                val choices = if (grouped) sites.size else CatalogHelper.groups.size
                when {
                    choices > 1 -> loginState.value = LoginState.SELECT_CONTRACT
                    choices == 1 && grouped -> {
                        ServerConfig.terminalId = sites[0].contract
                        ServerConfig.terminalSerial = sites[0].externalId
                        completeLogin()
                    }
                    choices == 1 -> {
                        ServerConfig.terminalId = CatalogHelper.groups[0].id
                        ServerConfig.terminalSerial = ""
                        completeLogin()
                    }
                    else -> completeLogin()
                }
            }
        }
        Api.createClient().create(AccountApi::class.java).getContracts().enqueue(ContractsCallback(callback))
    }
}
