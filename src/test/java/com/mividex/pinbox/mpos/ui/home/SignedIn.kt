package com.mividex.pinbox.mpos.ui.home

import android.os.Looper
import androidx.room.Room
import api.service.AccountApi
import api.service.Api
import app.model.DeviceInfo
import app.model.User
import app.remote.AuthStore
import app.remote.CurrentUserHolder
import app.remote.LoginCallback
import app.request.AuthRequest
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.data.db.DataBase
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.backend.Account
import stubs.backend.BackendServer

/**
 * The state a login leaves behind the app's expiry check (which the stand-in backend always
 * fails): the app's own login call and LoginCallback store the tokens, open the account's database
 * and set AuthStore; the signed-in user is then the current user.
 */
object SignedIn {
    const val EMAIL = "owner@shop.test"
    const val CODE = "13579"

    fun backend(): Pair<BackendServer, Account> {
        val server = BackendServer.start(0).useForApp()
        val account = server.accounts.add(EMAIL, CODE, "ACT-0123456789")
        account.contract().site("S1", "Shop", "T1")
        return server to account
    }

    fun logIn(role: String = "CONTRACT_OWNER") {
        // SQLCipher's native library does not load on the JVM, so the account's Room database is
        // opened here without the cipher; DatabaseSession.open (in LoginCallback) then keeps this
        // instance, as it keeps any instance already open.
        DataBase.instance = Room.databaseBuilder(App.getContext(), DataBase::class.java, "$EMAIL-encrypted.db")
            .fallbackToDestructiveMigration().build()
        val request = AuthRequest(username = EMAIL, password = CODE, deviceInfo = DeviceInfo.collect(App.context))
        var done = false
        Api.createClient(false).create(AccountApi::class.java).login(request)
            .enqueue(LoginCallback({ _, _ -> done = true }, request))
        waitFor { done }
        assertTrue(AuthStore.authResponse!!.accessToken.isNotEmpty())
        CurrentUserHolder.currentUser = User(1, "Anna", "Owner", "Anna", "C1", EMAIL, role, listOf("S1"))
    }

    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs posted work and lets backend answers arrive for a short while. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun reset(server: BackendServer) {
        AuthStore.authResponse = null
        CurrentUserHolder.currentUser = null
        DataBase.instance?.let { if (it.isOpen) it.close() }
        DataBase.instance = null
        server.close()
    }
}
