/*
 * Gives the sign-in tests a fresh BackendServer that the app is pointed at, and close() stops it
 * and clears the system properties and app singletons a login can set.
 */
package app.remote

import app.convert.DatabaseSession
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.data.db.DataBase
import stubs.backend.BackendServer

/**
 * A fresh stand-in backend with nobody signed in, for the tests of the sign-in screens; close()
 * stops it and undoes what their logins leave (the session, the account's database, the chosen
 * contract and the demo flag). Not a test.
 */
class SignedOut : AutoCloseable {
    val server: BackendServer = BackendServer.start(0).useForApp()

    override fun close() {
        server.close()
        // Clears these URL properties so nothing later in the process still reads this server's
        // address.
        listOf("api.base.url", "api.demo.url", "sse.sandbox.url", "sse.production.url").forEach { System.clearProperty(it) }
        // DatabaseSession.close runs only when a database instance exists; with none it is
        // skipped.
        if (DataBase.instance != null) DatabaseSession.close()
        AuthStore.authResponse = null
        CurrentUserHolder.currentUser = null
        CatalogHelper.groups = mutableListOf()
        ServerConfig.terminalId = ""
        ServerConfig.terminalSerial = ""
        ServerConfig.terminalReady = false
    }
}
