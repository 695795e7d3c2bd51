package com.mividex.pinbox.mpos.ui.payment

import android.os.Looper
import api.service.AccountApi
import api.service.Api
import api.service.Outcome
import app.model.DeviceInfo
import model.OrderItem
import app.model.PaymentLine
import app.model.Setting
import app.model.Site
import app.model.User
import app.model.VatRate
import app.convert.DatabaseSession
import app.remote.AuthStore
import app.remote.Cart
import app.remote.LoginCallback
import app.remote.CurrentUserHolder
import app.remote.OrdersManager
import app.remote.SettingsManager
import app.remote.SiteCache
import app.request.AuthRequest
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.data.db.DataBase
import java.math.BigDecimal
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.backend.Account
import stubs.backend.BackendServer

/**
 * The state a login leaves behind the app-version expiry check, as the app's own classes hold it:
 * the access token and the opened account database (the app's LoginCallback on the backend
 * stand-in's account/login), the chosen contract and site (ServerConfig), the signed-in user, the
 * sites and the settings. Not a test.
 */
class SignedInShop(vararg settings: Pair<String, String>) : AutoCloseable {
    val server: BackendServer = BackendServer.start(0).useForApp()
    val account: Account = server.accounts.add(EMAIL, CODE, "ACT-0123456789")
    val contract = account.contract()

    init {
        contract.site("S1", "Shop", "T1")
        var outcome: Outcome? = null
        val request = AuthRequest(username = EMAIL, password = CODE, deviceInfo = DeviceInfo.collect(App.context))
        Api.createClient(false).create(AccountApi::class.java).login(request)
            .enqueue(LoginCallback({ o, _ -> outcome = o }, request))
        waitFor { outcome != null }
        assertTrue(outcome!!.success)
        ServerConfig.terminalId = contract.id
        ServerConfig.terminalSerial = "S1"
        CurrentUserHolder.currentUser = User(account.userId, "Anna", "Shop", "Anna", contract.id, EMAIL, "CONTRACT_OWNER", listOf("S1"))
        SiteCache.sites = mutableListOf(Site("S1", "Shop", null, emptyList(), "true", contract.id))
        SettingsManager.settings = settings.map { Setting(it.first, "boolean", it.second, null) }
    }

    /** Rings up a free amount (in cents) as the register's keypad does. */
    fun ringUp(cents: Long) {
        Cart.addItem(OrderItem(name = "", quantity = 1,
            price = PaymentLine(BigDecimal(cents).divide(BigDecimal(100)), vatRate = VatRate.REGULAR)))
    }

    /** The orders the backend holds for the contract. */
    val orders get() = synchronized(server) { contract.orders.values.toList() }

    override fun close() {
        Cart.clear()
        Cart.activeOrder = null
        OrdersManager.currentOrder = null
        OrdersManager.currentSession = null
        CurrentUserHolder.currentUser = null
        SiteCache.sites = mutableListOf()
        SettingsManager.settings = emptyList()
        ServerConfig.terminalId = ""
        ServerConfig.terminalSerial = ""
        AuthStore.authResponse = null
        DataBase.instance?.let { DatabaseSession.close() }
        server.close()
    }

    companion object {
        const val EMAIL = "owner@shop.test"
        const val CODE = "13579"

        /** Runs posted work and waits (up to 10 s) for the backend's answers on OkHttp threads. */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
