package app.remote

import android.content.Context
import android.content.Intent
import api.service.Api
import api.service.Outcome
import api.service.UserApi
import app.logging.ApplicationLogger
import app.model.User
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.data.db.DataBase
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import com.mividex.pinbox.mpos.ui.main.MainActivity
import prefs.PreferencesHelper
import support.annotation.Call
import support.annotation.Callback
import support.annotation.Response

/**
 * UserRepository — manages the user list and session lifecycle.
 *
 * Responsibilities:
 *  - Fetch and cache the full list of terminal users.
 *  - Provide in-memory lookups by ID or role.
 *  - Handle logout: call the API, then wipe the local state and navigate
 *    to LoginActivity or MainActivity.
 */
object UserRepository {

    /** In-memory cache of all terminal users. Populated by fetchUsers. */
    var users: MutableList<User> = arrayListOf()

    /**
     * The list is replaced only on a successful response with a body; failures keep the previous
     * cache.
     */
    fun fetchUsers(callback: (Outcome) -> Unit) {
        ApplicationLogger.log(1, "USERS", "Getting users...", "")
        Api.createClient().create(UserApi::class.java).getUsers().enqueue(object : Callback<List<User>> {
            override fun onFailure(call: Call<List<User>>, t: Throwable) {
                ApplicationLogger.log(1, "USERS", "Get users FAILED", "Response code: 500")
                callback(Outcome.FAILURE)
            }

            override fun onResponse(
                call: Call<List<User>>,
                response: Response<List<User>>
            ) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // Replaces the whole list with a mutable copy; a successful response with
                        // a null body keeps the old list but still reports SUCCESS.
                        users = it.toMutableList()
                    }
                    ApplicationLogger.log(1, "USERS", "Get users SUCCESSFUL", "")
                    callback(Outcome.SUCCESS)
                } else {
                    ApplicationLogger.log(1, "USERS", "Get users FAILED", "Response code: ${response.code()}")
                    callback(Outcome.FAILURE)
                }
            }
        })
    }

    /**
     * Returns a copy, so edits to the result never touch the cache; UserUpdateCallback must be
     * used to replace an entry.
     */
    fun findUser(userID: Int): User? = users.firstOrNull { it.id == userID }?.copy()

    /**
     * Returns the live cached objects, unlike findUser.
     */
    fun findUsersByRole(role: String): List<User> = users.filter { it.role == role }

    /**
     * Full session logout. Steps in order:
     *  1. Ask the server to log out.
     *  2. Close the local database and drop its instance.
     *  3. Reset ServerConfig (logging, terminalId, terminalSerial).
     *  4. Clear orders, order groups, cart and auth response.
     *  5. Navigate to LoginActivity (with the last used username) or MainActivity.
     *  6. Reset ServerConfig.terminalReady.
     */
    fun logout(context: Context?, callback: (Outcome) -> Unit) {
        ApplicationLogger.log(1, "USERS", "Logging out...", "")

        // The request is only enqueued; local teardown below runs at once without waiting for the
        // server, so local state is cleared even if logout fails.
        Api.createClient().create(UserApi::class.java).logout().enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                ApplicationLogger.log(1, "USERS", "Log out FAILED", "Response code: 500")
                callback(Outcome.FAILURE)
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    ApplicationLogger.log(1, "USERS", "Log out SUCCESSFUL", "")
                    callback(Outcome.SUCCESS)
                } else {
                    ApplicationLogger.log(1, "USERS", "Log out FAILED", "Response code: ${response.code()}")
                    callback(Outcome.FAILURE)
                }
            }
        })

        // Throws if no database instance exists, leaving the rest of the reset undone.
        DataBase.instance!!.close()

        DataBase.instance = null
        ServerConfig.logging = false
        ServerConfig.terminalId = ""
        ServerConfig.terminalSerial = ""
        OrdersManager.currentSession = null
        OrdersManager.orders.clear()
        OrderGroupManager.groups.value = emptyList()
        Cart.clear()
        AuthStore.authResponse = null

        context?.let { ctx ->
            val lastUsername = PreferencesHelper.getPreferences(App.context())
                .getString("prefs_last_logged_in_username", "")
                ?: ""

            // terminalReady is read before being reset at the end, so the choice of screen uses
            // its value from before logout.
            if (lastUsername.isNotEmpty() && !ServerConfig.terminalReady) {
                ctx.startActivity(
                    Intent(ctx, LoginActivity::class.java).apply {
                        putExtra("selected_email", lastUsername)
                        // 32768 and 268435456 are Intent.FLAG_ACTIVITY_CLEAR_TASK and
                        // FLAG_ACTIVITY_NEW_TASK; together they drop the back stack and allow
                        // starting from a non-activity context.
                        addFlags(32768)
                        addFlags(268435456)
                    }
                )
            } else {
                ctx.startActivity(
                    Intent(ctx, MainActivity::class.java).apply {
                        addFlags(32768)
                        addFlags(268435456)
                    }
                )
            }
        }

        // Reset after navigation so the check above still sees the old value.
        ServerConfig.terminalReady = false
    }
}
