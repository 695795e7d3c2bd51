package com.mividex.pinbox.mpos.ui.home

import android.os.Looper
import androidx.fragment.app.Fragment
import api.service.AccountApi
import api.service.Api
import api.service.CategoryApi
import api.service.Outcome
import api.service.SettingsApi
import api.service.SitesApi
import app.model.DeviceInfo
import app.remote.AuthStore
import app.remote.CatalogHelper
import app.remote.CategoriesCallback
import app.remote.ContractsCallback
import app.remote.CurrentUserHolder
import app.remote.LoginCallback
import app.remote.SettingsCallback
import app.remote.SitesCallback
import app.remote.UserRepository
import app.ui.settings.SettingsFragment
import app.request.AuthRequest
import app.terminal2.ServerConfig
import app.convert.DatabaseSession
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.login.LoginViewModel
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Account
import stubs.backend.BackendServer
import stubs.backend.Contract

/**
 * The state a login leaves, reached through the login's own calls and callbacks on the stand-in
 * backend (token, database, contracts and site, then the load chain of products, users, ledgers and
 * stock), less the app-details expiry check, which the stand-in always answers as expired. The
 * contract data the home screens read (categories, settings, sites, the signed-in user) is fetched
 * with the app's own callbacks too. Then [openHome] opens HomeActivity as login does. (The contracts
 * are asked for with the access token: LoginViewModel.fetchContracts sends none and is refused.)
 */
class SignedInShell(val email: String = "owner@shop.test", val code: String = "13579") {

    val server: BackendServer = BackendServer.start(0)
    val account: Account = server.accounts.add(email, code, "ACT-0123456789")
    // Products in use: without them the register tab that the home opens first counts a page it
    // has no title for (CashRegisterFragment.CashPagerAdapter) and fails.
    val contract: Contract = account.contract().also {
        it.site("S1", "Shop", "T1")
        it.setting("use_products", "BOOLEAN", "true", null)
    }

    init {
        server.useForApp()
    }

    fun login() {
        val request = AuthRequest(username = email, password = code, deviceInfo = DeviceInfo.collect(App.context))
        await("login") { done -> Api.createClient(false).create(AccountApi::class.java).login(request).enqueue(LoginCallback({ o, _ -> done(o) }, request)) }
        await("contracts") { done -> Api.createClient().create(AccountApi::class.java).getContracts().enqueue(ContractsCallback(done)) }
        val site = CatalogHelper.collectProducts()[0]
        ServerConfig.terminalId = site.contract
        ServerConfig.terminalSerial = site.externalId
        await("settings") { done -> Api.createClient().create(SettingsApi::class.java).getSettings().enqueue(SettingsCallback(done)) }
        await("categories") { done -> Api.createClient().create(CategoryApi::class.java).getCategories().enqueue(CategoriesCallback(done)) }
        await("sites") { done -> Api.createClient().create(SitesApi::class.java).getSites().enqueue(SitesCallback(done)) }
        val vm = LoginViewModel()
        vm.completeLogin()
        waitFor("login chain") { vm.loginState.value == LoginViewModel.LoginState.LOGIN_SUCCESSFUL }
        CurrentUserHolder.currentUser = UserRepository.instance.users.first { it.email == email }
    }

    /** HomeActivity as login opens it, then the bottom tab [tab] tapped. */
    fun openHome(tab: Int): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.bottomNavigation.selectedItemId = tab
        idle()
        return home
    }

    /** Taps the settings hub's item [id] (the hub as the settings tab shows it). */
    fun tapSetting(home: HomeActivity, id: Int) {
        val hub = home.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        assertTrue("settings item not tapped", tap(hub.requireView().findViewById(id)))
        idle()
    }

    fun close() {
        server.close()
        CurrentUserHolder.currentUser = null
        AuthStore.authResponse = null
        ServerConfig.terminalId = ""
        ServerConfig.terminalSerial = ""
        try { DatabaseSession.close() } catch (_: Exception) {}
        listOf("api.base.url", "api.demo.url", "sse.sandbox.url", "sse.production.url").forEach { System.clearProperty(it) }
    }

    private fun await(what: String, call: ((Outcome) -> Unit) -> Unit) {
        var outcome: Outcome? = null
        call { outcome = it }
        waitFor(what) { outcome != null }
        assertTrue("$what failed", outcome!!.success)
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Runs the main looper until [done] holds (backend replies arrive on OkHttp threads). */
        fun waitFor(what: String, timeoutMs: Long = 10000, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                idle()
                if (done()) return
                if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
                Thread.sleep(20)
            }
        }

        fun HomeActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isVisible }
    }
}
