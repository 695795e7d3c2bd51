/*
 * Runs the activation flow against a BackendServer started for each test, holding one account with
 * the activation code ACT0123456 and a contract with one site. The first test goes from
 * MainActivity to ActivateActivity, then to SetPinActivity started for a result, and hands that
 * result back so that LoginViewModel signs in. The second test opens ActivateActivity from a deep
 * link and asks for a new code. tearDown resets the server, the database session, the stored auth
 * response and the sandbox flag that the flow may leave set.
 */
package com.mividex.pinbox.mpos.ui.activate

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.databinding.InputFieldBinding
import app.convert.DatabaseSession
import app.remote.AuthStore
import app.remote.SignedIn
import app.remote.clickable
import app.remote.typeDigits
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.data.db.DataBase
import com.mividex.pinbox.mpos.ui.login.LoginViewModel
import com.mividex.pinbox.mpos.ui.login.LoginViewModel.LoginState
import com.mividex.pinbox.mpos.ui.main.MainActivity
import com.mividex.pinbox.mpos.ui.set_pin.SetPinActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** Job 6: activate the device for an account, set its PIN, then sign in; request a new activation code. */
@RunWith(RobolectricTestRunner::class)
class ActivateActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val server = BackendServer.start(0).useForApp()
    /**
     * The account starts with null in its second place and the code that the first test types in
     * lowercase and that the second test expects to be replaced.
     */
    private val account = server.accounts.add("new@shop.test", null, "ACT0123456").also { it.contract().site("S1", "Shop", "T1") }

    @After
    fun tearDown() {
        server.close()
        // The database session is closed only if a DataBase instance exists, since a test may fail
        // before the login opens one.
        if (DataBase.instance != null) DatabaseSession.close()
        AuthStore.authResponse = null
        // Reset so the next test does not inherit whatever sandbox value this run left.
        ServerConfig.sandbox = false
    }

    @Test
    fun theTypedCodeActivatesThePinIsSetAndTheLoginStopsAtTheExpiredVersion() {
        // The welcome screen (no user remembered yet) opens the activation.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Taps the third child of the content root's first child on the welcome screen; the !!
        // fails the test if clickable yields null for it.
        clickable((main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(2))!!.performClick()
        val activate = Robolectric.buildActivity(ActivateActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Empties the activation's queue of started screens, so the screen read later is the one
        // its button starts.
        shadowOf(activate).clearNextStartedActivities()

        activate.binding.emailField.input.setText("new@shop.test")
        // Typed in lowercase; the assertions below expect the view model to hold ACT0123456
        // uppercased and the e-mail unchanged.
        activate.binding.codeField.input.setText("act0123456")
        // Runs the main looper's pending tasks so the text changes reach the view model before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("new@shop.test", activate.viewModel.email)
        assertEquals("ACT0123456", activate.viewModel.code)
        clickable(activate.binding.button.root)!!.performClick()

        // Peeking leaves the started screen in the queue, so the next line can still take it.
        SignedIn.await { shadowOf(activate).peekNextStartedActivityForResult() != null }
        val forResult = shadowOf(activate).nextStartedActivityForResult
        assertEquals(SetPinActivity::class.java.name, forResult.intent.component!!.className)
        // The server records the activation before any PIN is set.
        assertTrue(account.activated)
        shadowOf(activate).clearNextStartedActivities()

        // The new PIN, twice.
        val setPin = Robolectric.buildActivity(SetPinActivity::class.java, forResult.intent).setup().get()
        // The same five digits are typed twice, as the new PIN and its repeat, on the window's
        // decor view.
        typeDigits(setPin.window.decorView, "38275")
        typeDigits(setPin.window.decorView, "38275")
        SignedIn.await { setPin.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(setPin).resultCode)
        // The server now holds exactly the PIN typed above.
        assertEquals("38275", account.accessCode)

        // Back on activation the login runs with the new PIN; the expiry check then holds the app.
        shadowOf(activate).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        val login = ViewModelProvider(activate)[LoginViewModel::class.java]
        // Either of the two states counts as the login stopping at the version check.
        SignedIn.await { login.loginState.value == LoginState.BLOCKED || login.loginState.value == LoginState.NEED_UPDATE }
        assertTrue(AuthStore.authResponse != null)
        // No further screen may have been started: the login holds the app here instead of moving
        // on.
        assertNull(shadowOf(activate).nextStartedActivity)
    }

    @Test
    fun theDeepLinkFillsTheFormAndANewActivationCodeIsMailed() {
        // The username and code ride in as query parameters; setClass routes the VIEW intent
        // straight to ActivateActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/activate?username=new@shop.test&code=ACT9999999"))
            .setClass(app, ActivateActivity::class.java)
        val activate = Robolectric.buildActivity(ActivateActivity::class.java, link).setup().get()
        // Lets the intent's values reach both fields before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("new@shop.test", activate.binding.emailField.input.text.toString())
        assertEquals("ACT9999999", activate.binding.codeField.input.text.toString())

        // "Lost your code?" asks first, then the server mails a new one.
        (activate.binding.codeField as InputFieldBinding).actionView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polled until the view model reports the reactivation, which follows the dialog's
        // positive button.
        SignedIn.await { activate.viewModel.state.value == ActivateViewModel.ActivateState.REACTIVATION_SUCCESSFUL }
        // The account's code must no longer be the one it was created with.
        assertNotEquals("ACT0123456", account.activationCode)
        // The last message in the contract's outbox carries the new code as its entire body.
        assertEquals(account.activationCode, account.contract().outbox.last().get("body").asString)
        // The mailed code fits the field whole.
        activate.binding.codeField.input.setText(account.activationCode)
        // The view model holds the code exactly as typed, so the field kept every character of it.
        assertEquals(account.activationCode, activate.viewModel.code)
    }
}
