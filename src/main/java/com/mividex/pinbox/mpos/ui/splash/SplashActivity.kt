/*
 * Serves as the launch screen. On a fresh start it sets up the language, the Bluetooth device
 * handling, the logger and the terminal service. It then routes the user either to a payment flow
 * requested by another app or to the main or login screen. A payment-action intent stores a
 * ThirdPartyOrder in OrdersManager.currentSession and starts PaymentActivity or LoginActivity for
 * a result. onActivityResult then passes the outcome back to the calling app, clears the session
 * and finishes. Any other launch clears the session, starts the next screen and finishes at once.
 */
package com.mividex.pinbox.mpos.ui.splash

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.preference.PreferenceManager
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.TerminalService
import com.mividex.pinbox.mpos.data.managers.BluetoothManager
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import com.mividex.pinbox.mpos.ui.main.MainActivity
import com.mividex.pinbox.mpos.ui.payment.PaymentActivity
import bus.AppBus
import locale.LanguageManager
import app.logging.Logger2
import app.logging.TerminalLogWrapper
import app.model.ThirdPartyOrder
import prefs.PreferencesHelper
import app.remote.AuthStore
import app.remote.OrdersManager
import java.util.Locale

class SplashActivity : BaseActivity() {

    companion object {
        /**
         * Both the payment launch and the login launch use this code, so onActivityResult handles
         * results from either in the same way.
         */
        private const val REQUEST_CODE_LOGIN = 1752
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_LOGIN) {
            // On success, the started activity's result intent is passed through to this
            // activity's caller unchanged.
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode, data)
            } else {
                // Any other result becomes RESULT_CANCELED. The id, the "CANCELLED" state and the
                // amount are added only while a session exists; otherwise the returned intent has
                // no extras.
                val session = OrdersManager.currentSession
                val returnIntent = Intent()
                if (session != null) {
                    returnIntent.putExtra("id", session.thirdPartyId)
                    returnIntent.putExtra("state", "CANCELLED")
                    returnIntent.putExtra("amount", session.amount)
                }
                setResult(Activity.RESULT_CANCELED, returnIntent)
            }
            // The session is cleared in both branches, so a later launch cannot pick up this order
            // again.
            OrdersManager.currentSession = null
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requiresAuth = false

        // When the launcher icon is tapped while this task already holds other activities, this
        // instance finishes at once, and the existing task is shown instead of the flow
        // restarting.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }

        // All setup and routing run only on a fresh creation. A restore from saved state skips
        // them.
        if (savedInstanceState == null) {
            // A stored "pref_key_language" wins. Otherwise a device language of "en" gives "en"
            // and any other gives "nl", so a device set to German starts in Dutch.
            if (!LanguageManager.initialized) {
                val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                var language = "nl"
                preferences?.let {
                    val lang = Locale.getDefault().language.lowercase(Locale.getDefault())
                    val defaultLang = if (lang == "en" || lang == "english") "en" else "nl"
                    language = it.getString(
                        "pref_key_language",
                        defaultLang
                    ) ?: "nl"
                }
                LanguageManager.language = language
                LanguageManager.setLanguage(this, language)
                LanguageManager.initialized = true
            }
            LanguageManager.applyLocale(this)

            val deviceStore = BluetoothManager.deviceStore
            // Unsubscribing first and then subscribing leaves the device store subscribed exactly
            // once, even if it was already on the bus.
            AppBus.getBus().unsubscribe(deviceStore)
            if (!AppBus.getBus().isSubscribed(deviceStore)) {
                AppBus.getBus().subscribe(deviceStore)
            }

            val filter = IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            }
            // The receiver is registered on the application context, not on this activity, which
            // finishes shortly afterwards.
            App.appContext().registerReceiver(BluetoothManager.receiver, filter)
            BluetoothManager.connectSavedDevice()

            Logger2.instance = TerminalLogWrapper

            startService(Intent(this, TerminalService::class.java))

            intent?.let { intent ->
                when (intent.action) {
                    "nl.rabobank.smartpin.PAY" -> {
                        val id = intent.getStringExtra("id") as String
                        // A missing amount defaults to 0, and a missing reference or type defaults
                        // to an empty string.
                        val amount = intent.getIntExtra("amount", 0)
                        val reference = intent.getStringExtra("reference") ?: ""
                        val type = intent.getStringExtra("type") ?: ""
                        OrdersManager.currentSession =
                            ThirdPartyOrder(id, amount, reference, type)
                        // A stored auth response goes straight to payment; otherwise the login
                        // screen opens with the last username preselected. Both launches are for a
                        // result, so this activity must stay open.
                        if (AuthStore.authResponse != null) {
                            startActivityForResult(
                                Intent(this, PaymentActivity::class.java),
                                REQUEST_CODE_LOGIN
                            )
                        } else {
                            val selectedEmail = PreferencesHelper.preferences(App.appContext())
                                .getString("prefs_last_logged_in_username", "")
                                ?: ""
                            val loginIntent = Intent(this, LoginActivity::class.java).apply {
                                putExtra("selected_email", selectedEmail)
                            }
                            startActivityForResult(loginIntent, REQUEST_CODE_LOGIN)
                        }
                        // Returning here skips the finish calls below, which keeps this activity
                        // alive to receive onActivityResult.
                        return
                    }
                    else -> {
                        OrdersManager.currentSession = null
                    }
                }
            }

            // With no remembered username the main screen opens directly; with one, the login
            // screen opens with it preselected. In both cases this activity finishes.
            val selectedEmail = PreferencesHelper.preferences(App.appContext())
                .getString("prefs_last_logged_in_username", "")
                ?: ""
            if (selectedEmail.isEmpty()) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return
            }

            val intent = Intent(this, LoginActivity::class.java).apply {
                putExtra("selected_email", selectedEmail)
            }
            startActivity(intent)
            finish()
        }
    }
}
