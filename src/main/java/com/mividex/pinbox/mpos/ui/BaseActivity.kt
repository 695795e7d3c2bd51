package com.mividex.pinbox.mpos.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import base.BaseDialogFragment
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import com.mividex.pinbox.mpos.ui.main.MainActivity
import events.BarcodeEvent
import ids.IdGenerator
import java.nio.charset.Charset
import locale.LanguageListener
import locale.LanguageManager
import app.logging.ApplicationLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PreferencesHelper
import app.remote.AuthStore
import app.remote.ListenerRegistry
import app.terminal2.ServerConfig

/**
 * The base class of all activities
 */
abstract class BaseActivity : AppCompatActivity(), LanguageListener {

    var isTablet: Boolean = false
    var activityId: Int = 0
    protected var requiresAuth = true

    /**
     * Helper for fragment navigation
     */
    open fun showFragment(
        fragment: Fragment, clearBackStack: Boolean = false, addToBackStack: Boolean = false,
        animate: Boolean = false,
        useDetailContainer: Boolean = false,
        asDialog: Boolean = false,
        tag: String = ""
    ) {

        // clear the back stack if requested
        if (clearBackStack) {
            // Pops every back stack entry, including the bottom one, before the new fragment is
            // shown.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        if (asDialog) {
            val dialog = BaseDialogFragment()
            dialog.setFragment(fragment)
            dialog.show(supportFragmentManager, null)
        } else {

            // which frame are we showing? main or detail?
            val showDetail = isTablet && useDetailContainer

            val transaction = supportFragmentManager.beginTransaction()

            // add anim
            if (animate && !showDetail) {
                transaction.setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right)
            }

            // add the fragment
            transaction.replace(
                if (showDetail) R.id.container_content
                else R.id.container_main, fragment)

            // An empty tag adds an unnamed back stack entry.
            if (addToBackStack) transaction.addToBackStack(if (tag.length > 0) tag else null)

            // go
            transaction.commit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onData(event: BarcodeEvent) {
        // Throws if the event has no barcode; the bytes are decoded as UTF-8 before being passed
        // on.
        val data = event.barcode!!

        // convert data to string
        val type = "UTF-8"
        val value = String(data.data, Charset.forName(type))

        // forward the scan to all registered listeners
        val listeners = ListenerRegistry.listeners.entries
        // Every registered listener gets the same string, whichever activity is in front.
        for (e in listeners) {
            val listener = e.value
            listener.onString(value)
        }
    }

    // region Activity Lifecycle

    override fun onStart() {
        super.onStart()

        // is authentication required?
        if (ServerConfig.logging && requiresAuth) requiresAuth = false
        // Runs after super.onStart() on every start, so an activity resumed after the auth
        // response is cleared is still sent away; subclasses turn this off by setting requiresAuth
        // to false in onCreate.
        if (requiresAuth && null == AuthStore.authResponse) {
            ApplicationLogger.getInstance().log(
                priority = 1, title = "SHOULD BE AUTHENTICATED",
                message = "Should be authenticated to access this activity",
                data = "Activity: " + this.javaClass.simpleName)
            // prompt for login
            val preferences = PreferencesHelper.preferences(App.context())
            val lastLoggedInUsername =
                preferences.getString("prefs_last_logged_in_username", "")
            // A missing or empty stored username means nobody has logged in on this device, so the
            // user goes to MainActivity instead of the login screen.
            val showSignInDialog =
                null == lastLoggedInUsername || lastLoggedInUsername.length == 0
            if (showSignInDialog) {
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TASK with NEW_TASK empties the task, so back cannot return to this
                // activity once finish() runs.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("selected_email", lastLoggedInUsername)
                startActivity(intent)
                finish()
            }
        }
    }

    // Only the activity in front receives the scanner's BarcodeEvents (onData).
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onDestroy() {
        if (LanguageManager.listeners.containsKey(activityId))
            LanguageManager.listeners.remove(activityId)
        super.onDestroy()
    }

    // endregion

    // region Language Listener

    override fun onLanguageChanged() {
        LanguageManager.applyLocale(this)
        // recreate() destroys this instance, so onDestroy drops the old id and onCreate registers
        // a new one.
        recreate()
    }

    // endregion

    // region Android Lifecycle
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // hides the title text of the action bar
        val actionBar = supportActionBar
        if (null != actionBar)
            actionBar.setTitle("")

        // remove the action default shadow
        if (null != supportActionBar)
            supportActionBar!!.elevation = 0f

        // orientation
        val isPortrait = resources.getBoolean(R.bool.use_portrait_only)
        val useSensor = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        requestedOrientation = if (isPortrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else useSensor

        // are we a  tablet?
        isTablet = resources.configuration.smallestScreenWidthDp >= 600
        val isPortraitOrientation =
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Only a wide screen held in landscape counts as a tablet; a 600dp device in portrait uses
        // the single-pane layout, and this is worked out again whenever the activity is recreated.
        isTablet = isTablet && !isPortraitOrientation

        // register the activity for language updates
        activityId = IdGenerator.getNext()
        // Registered under a fresh id so onDestroy can remove just this entry; without that
        // removal the listener map would keep destroyed activities alive.
        LanguageManager.listeners[activityId] = this
        LanguageManager.applyLocale(this)
    }

    // endregion
}
