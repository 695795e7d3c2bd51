package com.mividex.pinbox.mpos

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.service.AccountApi
import api.service.Api
import api.service.Outcome
import app.model.DeviceInfo
import app.remote.LoginCallback
import app.request.AuthRequest
import app.convert.DatabaseSession
import app.model.User
import app.remote.AuthStore
import app.remote.CurrentUserHolder
import app.remote.UserRepository
import app.terminal2.ServerConfig
import com.google.gson.JsonObject
import com.mividex.pinbox.mpos.data.db.DataBase
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import stubs.backend.Account
import stubs.backend.BackendServer
import stubs.backend.Contract

/**
 * Test set-up (not a test): the state a login leaves. The stand-in backend answers the app version
 * as expired (the check, LoginViewModel's next step, would block and clear the session), so the set-up
 * starts behind it: the sign-in call with the login's own LoginCallback, then the contract/site
 * choice and the user list that the rest of the login chain stores, with the same classes.
 */
object SignedIn {

    const val CODE = "13579"
    const val SITE = "S1"
    const val TERMINAL = "T1"

    /**
     * On a device Retrofit hands callbacks to the main thread (its platform check reads the VM
     * name); the JVM under Robolectric would run them on OkHttp's threads, where LiveData refuses
     * setValue. Picks Retrofit's Android platform once, before any client is built.
     */
    fun retrofitOnMainThread() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, SignedIn::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    /** A server with one account ([role]) whose contract has site S1 with terminal T1. */
    fun server(email: String, role: String): Pair<BackendServer, Account> {
        retrofitOnMainThread()
        val server = BackendServer.start(0).useForApp()
        val account = server.accounts.add(email, CODE, "ACT-0123456789")
        account.contract().site(SITE, "Shop", TERMINAL)
        account.user("Kim", "Jansen", role)
        return server to account
    }

    /** Logs [account] in as the login screen does (e-mail, then the code on the keypad). */
    fun login(account: Account) {
        // SQLCipher's native library has no build for this JVM: the account's database is the
        // one DataBase.openEncryptedDb builds, less the cipher (it keeps an instance already built).
        DataBase.instance = Room.databaseBuilder(ApplicationProvider.getApplicationContext<App>(),
            DataBase::class.java, "${account.email}-encrypted.db").fallbackToDestructiveMigration().build()
        // The sign-in call with the login's own callback (session, refresh token, code, database).
        val request = AuthRequest(username = account.email, password = CODE,
            deviceInfo = DeviceInfo.collect(ApplicationProvider.getApplicationContext<App>()))
        var signedIn: Outcome? = null
        Api.createClient(false).create(AccountApi::class.java).login(request)
            .enqueue(LoginCallback({ outcome, _ -> signedIn = outcome }, request))
        until { signedIn != null }
        assertEquals(Outcome.SUCCESS, signedIn)
        // The contract and site the login's choice stores, and the user list its chain loads.
        ServerConfig.terminalId = account.contract().id
        ServerConfig.terminalSerial = SITE
        var loaded: Outcome? = null
        UserRepository.fetchUsers { loaded = it }
        until { loaded != null }
        assertEquals(Outcome.SUCCESS, loaded)
        CurrentUserHolder.currentUser = UserRepository.users.first { it.email == account.email }
    }

    /** Adds an order paid today at [time] (or [status]) to the contract, as the backend stores it. */
    fun order(c: Contract, account: Account, amount: String, paymentType: String, time: LocalDateTime,
              status: Int = 1, ledgerId: Int? = null): JsonObject {
        val o = JsonObject()
        val id = c.nextId()
        val date = time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        o.addProperty("id", id)
        o.addProperty("external_id", "E$id")
        o.addProperty("contract", c.id)
        o.addProperty("user_id", account.userId)
        o.addProperty("payment_type", paymentType)
        o.addProperty("date", date)
        o.addProperty("phone_date", date)
        val price = JsonObject()
        price.addProperty("amount", BigDecimal(amount))
        for (k in listOf("vat_regular", "vat_low", "vat_zero", "vat_regular_base", "vat_low_base", "vat_zero_base")) {
            price.addProperty(k, BigDecimal.ZERO)
        }
        o.add("sale_price", price)
        o.addProperty("show_vat", false)
        o.addProperty("site_id", SITE)
        o.addProperty("terminal_id", TERMINAL)
        o.addProperty("status", status)
        o.addProperty("transaction_id", "T$id")
        if (ledgerId != null) o.addProperty("ledger_id", ledgerId)
        synchronized(c) { c.orders[id.toLong()] = o }
        return o
    }

    /** Runs posted work and answers until [done], failing after [timeoutMs]. */
    fun until(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** The texts of the visible text views under [view]. */
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return listOf(view.text.toString())
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        return emptyList()
    }

    /** Signs out of everything the set-up touched and stops the server. */
    fun reset(server: BackendServer?) {
        AuthStore.authResponse = null
        CurrentUserHolder.currentUser = null
        UserRepository.users = arrayListOf()
        ServerConfig.terminalId = ""
        ServerConfig.terminalSerial = ""
        if (DataBase.instance != null) DatabaseSession.close()
        server?.close()
        for (p in listOf("api.base.url", "api.demo.url", "sse.sandbox.url", "sse.production.url")) System.clearProperty(p)
    }
}
