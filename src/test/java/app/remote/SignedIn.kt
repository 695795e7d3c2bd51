package app.remote

import android.os.Looper
import api.service.AccountApi
import api.service.Api
import api.service.Outcome
import app.convert.DatabaseSession
import app.model.DeviceInfo
import app.request.AuthRequest
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.data.db.DataBase
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.backend.Account
import stubs.backend.BackendServer

/**
 * The state a login leaves, made by the app's own login call (AccountApi.login answered by
 * LoginCallback: AuthStore, the refresh token, the account's encrypted database) against the
 * stand-in backend, and the contract/site choice LoginViewModel then stores in ServerConfig. The
 * version-expiry check that follows in LoginViewModel is not part of it (it blocks, as it must).
 */
class SignedIn : AutoCloseable {
    val server: BackendServer = BackendServer.start(0).useForApp()
    val account: Account = server.accounts.add(EMAIL, CODE, "ACT-0123456789")
    val contract get() = account.contract()

    init {
        contract.site(SITE, "Shop", "T1")
        val request = AuthRequest(username = EMAIL, password = CODE, deviceInfo = DeviceInfo.collect(App.context))
        var outcome: Outcome? = null
        Api.createClient(false).create(AccountApi::class.java).login(request)
            .enqueue(LoginCallback({ o, _ -> outcome = o }, request))
        await { outcome != null }
        assertEquals(Outcome.SUCCESS, outcome)
        ServerConfig.terminalId = contract.id
        ServerConfig.terminalSerial = SITE
    }

    override fun close() {
        server.close()
        if (DataBase.instance != null) DatabaseSession.close()
        AuthStore.authResponse = null
        ServerConfig.terminalId = ""
        ServerConfig.terminalSerial = ""
    }

    companion object {
        const val EMAIL = "owner@shop.test"
        const val CODE = "13579"
        const val SITE = "S1"

        /** Runs posted work and waits (up to 10 s) for backend answers until [done] holds. */
        fun await(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                shadowOf(Looper.getMainLooper()).idle()
                if (System.currentTimeMillis() > end) fail("no answer in time")
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Runs [block] off the main thread, where Room allows queries, and returns its result. */
        fun <T> offMain(block: () -> T): T {
            var result: Result<T>? = null
            val t = Thread { result = runCatching(block) }
            t.start()
            t.join()
            return result!!.getOrThrow()
        }

        /** The local database's answer, once it satisfies [done] (its writes run in the background). */
        fun <T> stored(read: (DataBase) -> T, done: (T) -> Boolean): T {
            var value: T? = null
            await { offMain { read(DataBase.instance!!) }.also { value = it }.let(done) }
            return value!!
        }
    }
}
