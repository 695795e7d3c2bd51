/*
 * Tests the remembered-users list of the login screen and how a completed sign-in adds to it. The
 * first test seeds the preferences with a last user and a set of "email*name" entries, launches
 * splash then login, opens SelectUserActivity from the toolbar, swipes one row away, taps another
 * and hands the selection's result back to the login. The second test makes a real login against
 * the SignedOut backend, completes it through LoginViewModel, and checks that a new splash routes
 * to the login with that email and that the list shows the full name. tap() sends raw touch
 * events, so the row's own touch handling decides what is hit.
 */
package com.mividex.pinbox.mpos.ui.select_user

import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.test.core.app.ApplicationProvider
import api.service.AccountApi
import api.service.Api
import app.model.DeviceInfo
import app.remote.CatalogHelper
import app.remote.ContractsCallback
import app.remote.LoginCallback
import app.remote.SignedIn
import app.remote.SignedOut
import app.request.AuthRequest
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.ui.login.LoginViewModel
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import com.mividex.pinbox.mpos.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: switch between the users remembered on this device, and forget one. */
@RunWith(RobolectricTestRunner::class)
class SelectUserActivityTest {

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    private val backend = SignedOut()
    private val server get() = backend.server

    @After
    fun stopBackend() = backend.close()

    /** A finger down and up on the middle of [target], given to [row] as the screen gives it. */
    private fun tap(row: View, target: View) {
        // Starts at the target's centre and adds each ancestor's left and top until reaching row;
        // a 200×60 label at left 16, top 8 in row is hit at (116, 38). target must be row or lie
        // inside it.
        var x = target.width / 2f
        var y = target.height / 2f
        var v = target
        while (v !== row) { x += v.left; y += v.top; v = v.parent as View }
        // Both events have down time and event time 0 and meta state 0; idling afterwards runs any
        // click posted to the looper.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { row.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anotherRememberedUserIsPickedAndOneIsForgotten() {
        // Each entry joins an email and a display name with "*"; the adapter later keys users by
        // the email part.
        prefs.edit().putString("prefs_last_logged_in_username", "anna@shop.test")
            .putStringSet("prefs_collection_username_email", setOf("anna@shop.test*Anna", "ben@shop.test*Ben", "cor@shop.test*Cor"))
            .commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).create().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        // The login screen's user icon (toolbar navigation) opens the user list.
        val toolbar = login.binding.toolbar
        // The navigation button is the toolbar's first ImageButton child; first() throws if there
        // is none.
        val nav = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        assertTrue(nav.performClick())
        val forResult = shadowOf(login).nextStartedActivityForResult
        assertEquals(SelectUserActivity::class.java.name, forResult.intent.component!!.className)
        // The user list is started for a result with request code 1001.
        assertEquals(1001, forResult.requestCode)

        val select = Robolectric.buildActivity(SelectUserActivity::class.java, forResult.intent).setup().get()
        // Idled so the list is filled before its count is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = select.binding.itemList
        val adapter = list.adapter as SelectUserActivity.UserAdapter
        assertEquals(3, adapter.itemCount)
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)

        // Swiping a row forgets that user.
        val corRow = list.findViewHolderForAdapterPosition(adapter.users.keys.indexOf("cor@shop.test"))!!
        // The swipe callback is called directly with direction 0; it must drop the entry from both
        // the preference set and the adapter's map.
        SelectUserActivity.UserSwipeCallback(adapter, select).onSwiped(corRow, 0)
        assertEquals(setOf("anna@shop.test*Anna", "ben@shop.test*Ben"), prefs.getStringSet("prefs_collection_username_email", null))
        assertEquals(setOf("anna@shop.test", "ben@shop.test"), adapter.users.keys)

        // Tapping another user's name returns that user to the login screen, which signs in as them.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        // Looked up again after the removal because positions shift; the list is laid out anew
        // first so holders match them.
        val benRow = list.findViewHolderForAdapterPosition(adapter.users.keys.indexOf("ben@shop.test"))
            as SelectUserActivity.UserAdapter.UserViewHolder
        assertEquals("Ben", benRow.binding.label.text.toString())
        // Tapping the label through the row's touch dispatch, not performClick, tests what the row
        // does with a real touch.
        tap(benRow.itemView, benRow.binding.label)
        assertTrue(select.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        // Handing back the result makes the login store the chosen email as the last user and show
        // it.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)

        assertEquals("ben@shop.test", prefs.getString("prefs_last_logged_in_username", null))
        assertEquals("ben@shop.test", login.loginViewModel.email)
        assertEquals("ben@shop.test", login.binding.emailView.text.toString())
    }

    @Test
    fun aCompletedSignInIsRememberedForTheNextStart() {
        // The account gets first name, last name and a role; the list later shows the names
        // joined.
        server.accounts.add("anna@shop.test", "13579", "ACT-0123456789").user("Anna", "Smit", "CONTRACT_OWNER")
        // behind the expiry check: the session and contracts as the login's callbacks store them
        val request = AuthRequest(username = "anna@shop.test", password = "13579", deviceInfo = DeviceInfo.collect(app))
        var fetched = false
        // The contracts request starts only inside the login callback, after the session exists;
        // fetched turns true once contracts come back successfully.
        Api.createClient(false).create(AccountApi::class.java).login(request).enqueue(LoginCallback({ _, _ ->
            Api.createClient().create(AccountApi::class.java).getContracts().enqueue(ContractsCallback { fetched = it.success })
        }, request))
        SignedIn.await { fetched }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.loginViewModel.setEmail("anna@shop.test")
        // With one contract its group id is set as terminal id by hand before completeLogin;
        // single() fails if the server returned more.
        ServerConfig.terminalId = CatalogHelper.groups.single().id
        login.loginViewModel.completeLogin() // as the contracts' answer does for the only contract
        SignedIn.await { login.loginViewModel.loginState.value == LoginViewModel.LoginState.LOGIN_SUCCESSFUL }

        // The next start opens the login for her, and the user list holds her.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // A fresh splash chooses its next screen from what the completed login stored.
        val next = shadowOf(Robolectric.buildActivity(SplashActivity::class.java, launch).create().get()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals("anna@shop.test", next.getStringExtra("selected_email"))
        val select = Robolectric.buildActivity(SelectUserActivity::class.java).setup().get()
        // The users map goes from email to first and last name joined by a space.
        assertEquals(mapOf("anna@shop.test" to "Anna Smit"), (select.binding.itemList.adapter as SelectUserActivity.UserAdapter).users)
    }
}
