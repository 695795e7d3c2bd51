/*
 * Runs the login from a stored session through contract choice to home, against a SignedOut
 * backend whose server each test fills with accounts, contracts, sites, products and settings.
 * signInAndChoose makes the real login and contracts calls through the app's callbacks, starts the
 * splash and login activities, forces the contract-selection state, drives the selection activity
 * and hands its result back to the login. The tests then check what the choice left in global
 * holders such as ServerConfig, CatalogHelper, ProductManager, SiteCache and SettingsManager.
 * waitFor idles the main looper between polls so that callbacks posted to it can run.
 */
package com.mividex.pinbox.mpos.ui.select_contract

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import api.service.AccountApi
import api.service.Api
import app.model.DeviceInfo
import app.remote.CatalogHelper
import app.remote.ProductManager
import app.remote.SettingsManager
import app.remote.SiteCache
import app.remote.ContractsCallback
import app.remote.LoginCallback
import app.remote.CurrentUserHolder
import app.remote.SignedIn
import app.remote.SignedOut
import app.request.AuthRequest
import app.selection.ContractAdapter
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import com.mividex.pinbox.mpos.ui.login.LoginViewModel
import com.mividex.pinbox.mpos.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 5: after login the user picks the contract, and the login's load chain then runs to home.
 * Begins behind the expiry check: the session, database and contracts stand as the login's own
 * callbacks (LoginCallback, ContractsCallback) store them.
 */
@RunWith(RobolectricTestRunner::class)
class SelectContractWithSiteActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * One backend per test instance, closed after each test.
     */
    private val backend = SignedOut()
    private val server get() = backend.server

    @After
    fun stopBackend() = backend.close()

    /**
     * Polls done every 20 ms and throws IllegalStateException naming what after 15 seconds.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            // Tasks posted to the main looper only run when it is idled here, so without this a
            // flag set by a callback could stay false until the timeout.
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Signs in (session and contracts, as the login's callbacks store them) and chooses contract row [row]. */
    private fun signInAndChoose(row: Int, rows: Int): LoginActivity {
        val request = AuthRequest(username = "owner@shop.test", password = "13579", deviceInfo = DeviceInfo.collect(app))
        var signedIn = false
        // The login uses Api.createClient(false) and the contracts call the default client; the
        // contracts call starts only once the session is in place.
        Api.createClient(false).create(AccountApi::class.java).login(request)
            .enqueue(LoginCallback({ outcome, _ -> signedIn = outcome.success }, request))
        waitFor("the session") { signedIn }
        var fetched = false
        Api.createClient().create(AccountApi::class.java).getContracts().enqueue(ContractsCallback { fetched = it.success })
        waitFor("the contracts") { fetched }

        // commit() writes synchronously, so the splash created next already reads the last user.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("prefs_last_logged_in_username", "owner@shop.test").commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).create().get()
        // Built from the intent the splash started, so the login gets whatever extras the splash
        // added.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        // The login asks for the choice; its observer opens the selection screen.
        login.loginViewModel.loginState.value = LoginViewModel.LoginState.SELECT_CONTRACT
        // Setting the state must start the selection activity for a result with request code 1002,
        // or the asserts fail.
        val forResult = shadowOf(login).nextStartedActivityForResult
        assertEquals(SelectContractWithSiteActivity::class.java.name, forResult.intent.component!!.className)
        assertEquals(1002, forResult.requestCode)

        val select = Robolectric.buildActivity(SelectContractWithSiteActivity::class.java, forResult.intent).setup().get()
        val list = select.binding.recyclerView
        // Manual measure and layout make the RecyclerView bind its rows, so a holder can be found
        // by position.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(rows, list.adapter!!.itemCount)
        val chosen = list.findViewHolderForAdapterPosition(row) as ContractAdapter.ContractViewHolder
        assertTrue(chosen.binding.firstOption.performClick())
        // A click on the row's first option must finish the selection with RESULT_OK; its result
        // intent is then handed to the login.
        assertTrue(select.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        return login
    }

    @Test
    fun theChosenContractCompletesTheLoginAndOpensHome() {
        // A single contract with one site gives one row, so row 0 is chosen.
        val owner = server.accounts.add("owner@shop.test", "13579", "ACT-0123456789")
        owner.contract().site("S1", "Shop", "T1")
        val login = signInAndChoose(0, 1)

        // The contract is the terminal's, and the load chain ends in home.
        assertEquals(CatalogHelper.groups[0].id, ServerConfig.terminalId)
        // Any state other than LOGGING_IN ends the wait; the next line then requires success.
        waitFor("the load chain") { login.loginViewModel.loginState.value != LoginViewModel.LoginState.LOGGING_IN }
        assertEquals(LoginViewModel.LoginState.LOGIN_SUCCESSFUL, login.loginViewModel.loginState.value)
        // Idling lets the success observer run and show its dialog before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Now the only remembered user, she is offered fingerprint sign-in; declined, the login goes on.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence stops at the first null, so this collects every activity the login
        // started; home only has to be among them.
        val started = generateSequence { shadowOf(login).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), HomeActivity::class.java.name in started)
        // the contract's user is the signed-in user, and is kept for limited mode
        assertEquals("owner@shop.test", CurrentUserHolder.currentUser?.email)
        // Polls the stored user record until it carries the same email.
        SignedIn.stored({ it.octonaryDao.find("owner@shop.test") }) { it?.email == "owner@shop.test" }
    }

    @Test
    fun theSecondContractsProductsSitesAndSettingsLoad() {
        val owner = server.accounts.add("owner@shop.test", "13579", "ACT-0123456789")
        // Two contracts: the first with one site and one product, the second with two of each and
        // a setting; choosing row 1 must load only the second's data.
        owner.contract("C100", "Bakery").apply { site("N1", "North"); product("Rye bread", "3.10", 9, null) }
        owner.contract("C200", "Patisserie").apply {
            site("S1", "South"); site("S2", "Station")
            product("Croissant", "1.80", 9, null); product("Baguette", "2.40", 9, null)
            setting("cash_enabled", "boolean", "true", null)
        }
        val login = signInAndChoose(1, 2)

        assertEquals("C200", ServerConfig.terminalId)
        waitFor("the load chain") { login.loginViewModel.loginState.value != LoginViewModel.LoginState.LOGGING_IN }
        // Lists compare in order, so the server's order must hold and nothing from C100 may
        // appear.
        assertEquals(listOf("Croissant", "Baguette"), ProductManager.products.map { it.name })
        assertEquals(listOf("S1", "S2"), SiteCache.sites.map { it.externalId })
        assertEquals(listOf("cash_enabled"), SettingsManager.settings.map { it.key })
    }
}
