/*
 * Builds a signed-in app state for Robolectric tests. Construction starts a fresh backend through
 * SignedOut, adds an account and site to it, and runs the app's own login call to completion. It
 * then sets the app-wide singletons that a login leaves. close() clears those singletons again and
 * closes the backend, so one instance owns the global state between its construction and close().
 * The companion's await, settle, offMain and stored let tests wait for work posted to the main
 * looper or done on other threads.
 */
package app.remote

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import api.service.AccountApi
import api.service.Api
import api.service.Outcome
import bus.AppBus
import app.model.DeviceInfo
import app.model.PaymentLine
import app.model.Setting
import app.model.Site
import app.model.User
import app.model.VatRate
import app.request.AuthRequest
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.data.db.DataBase
import androidx.core.content.FileProvider
import java.math.BigDecimal
import locale.LanguageManager
import model.OrderItem
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.backend.Account
import stubs.backend.BackendServer

/**
 * The state a login leaves, made by the app's own login call (AccountApi.login answered by
 * LoginCallback: AuthStore, the refresh token, the account's encrypted database) against the
 * stand-in backend, and what LoginViewModel then stores: the chosen contract and site
 * (ServerConfig), the signed-in user with [role], the sites and the [settings]. The version-expiry
 * check that follows in LoginViewModel is not part of it (it blocks, as it must). Not a test.
 * [prepare] fills the backend's account before the login.
 */
class SignedIn(
    role: String = "CONTRACT_OWNER",
    vararg settings: Pair<String, String>,
    prepare: (Account) -> Unit = {},
) : AutoCloseable {
    // Each instance starts its own backend; the login and everything later talk to it until
    // close() stops it.
    private val backend = SignedOut()
    val server: BackendServer get() = backend.server
    val account: Account = server.accounts.add(EMAIL, CODE, "ACT-0123456789")
    // A getter, so every read asks the account again.
    val contract get() = account.contract()

    // Reflection reads EventBus's private typesBySubscriber map to find every registered
    // subscriber; only activities and fragments are unregistered, other subscribers stay.
    init {
        // screens that earlier tests left resumed stay on the bus and in the scan listeners (each takes every scan)
        val bus = AppBus.eventBus
        (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>)
            .keys.filter { it is Activity || it is Fragment }.forEach { bus.unregister(it!!) }
        ListenerRegistry.listeners.clear()
        // The site and whatever prepare adds are put on the backend before the login request is
        // sent.
        contract.site(SITE, "Shop", "T1")
        prepare(account)
        val request = AuthRequest(username = EMAIL, password = CODE, deviceInfo = DeviceInfo.collect(App.context))
        var outcome: Outcome? = null
        // enqueue runs the call asynchronously; the callback only records the outcome, which await
        // polls while idling the main looper.
        Api.createClient(false).create(AccountApi::class.java).login(request)
            .enqueue(LoginCallback({ o, _ -> outcome = o }, request))
        await { outcome != null }
        // A failed login stops the test here, before the singletons below are set.
        assertEquals(Outcome.SUCCESS, outcome)
        ServerConfig.terminalId = contract.id
        ServerConfig.terminalSerial = SITE
        // The role comes from the constructor, so tests can sign in as other roles than the
        // default.
        CurrentUserHolder.currentUser = User(account.userId, "Anna", "Shop", "Anna", contract.id, EMAIL, role, listOf(SITE))
        SiteCache.sites = mutableListOf(Site(SITE, "Shop", null, emptyList(), "true", contract.id))
        // Each pair becomes a Setting of type "boolean", name first and value second; with no
        // pairs the list is empty.
        SettingsManager.settings = settings.map { Setting(it.first, "boolean", it.second, null) }
    }

    /** Rings up a free amount (in cents) as the register's keypad does. */
    fun ringUp(cents: Long) {
        // The amount is converted with BigDecimal, so 250 cents becomes 2.5 with no binary
        // rounding; dividing by 100 always terminates.
        Cart.addItem(OrderItem(name = "", quantity = 1,
            price = PaymentLine(BigDecimal(cents).divide(BigDecimal(100)), vatRate = VatRate.REGULAR)))
    }

    /** The orders the backend holds for the contract. */
    val orders get() = synchronized(server) { contract.orders.values.toList() }

    // Cart and order state are reset before the backend closes, and the remaining caches after it.
    override fun close() {
        Cart.clear()
        Cart.activeOrder = null
        OrdersManager.currentOrder = null
        OrdersManager.currentSession = null
        OrdersManager.filters.clear()
        // screens left open (never destroyed) stay registered for terminal events
        OrderRequestManager.pendingRequests.clear()
        SiteCache.sites = mutableListOf()
        SettingsManager.settings = emptyList()
        backend.close()
        ServerConfig.logging = false
        TerminalLookup.terminals = ArrayList()
        LanguageManager.listeners.clear()
        // FileProvider keeps its roots (under this test's data folder) for the process
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    companion object {
        const val EMAIL = "owner@shop.test"
        const val CODE = "13579"
        const val SITE = "S1"

        /** Runs posted work and waits (up to 10 s) for backend answers until [done] holds. */
        fun await(done: () -> Boolean) {
            // The ten-second deadline is wall-clock time, not Robolectric's looper clock.
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                // Each pass idles the main looper so answers posted there run, then sleeps 20 ms
                // to let other threads progress; fail throws an AssertionError that ends the test.
                shadowOf(Looper.getMainLooper()).idle()
                if (System.currentTimeMillis() > end) fail("no answer in time")
                Thread.sleep(20)
            }
            // One more idle after done holds, so work posted by the last answer runs too.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Runs posted work and lets backend answers arrive for a short while. */
        fun settle(ms: Long = 1500) {
            // Waits a fixed time with no condition, idling every 20 ms; the default is 1.5
            // seconds.
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /** Runs [block] off the main thread, where Room allows queries, and returns its result. */
        fun <T> offMain(block: () -> T): T {
            // join waits for the thread, so result is set when read; runCatching keeps an
            // exception, and getOrThrow rethrows it on the calling thread.
            var result: Result<T>? = null
            val t = Thread { result = runCatching(block) }
            t.start()
            t.join()
            return result!!.getOrThrow()
        }

        /** The local database's answer, once it satisfies [done] (its writes run in the background). */
        fun <T> stored(read: (DataBase) -> T, done: (T) -> Boolean): T {
            var value: T? = null
            // Each poll reads on a fresh thread; the value of the read that satisfied done is
            // returned.
            await { offMain { read(DataBase.instance!!) }.also { value = it }.let(done) }
            return value!!
        }
    }
}
