/*
 * Main screen with bottom navigation whose entries depend on the current user's role. onCreate
 * starts order sync on a fresh launch only, selects the starting tab, requests support messages
 * once per process state and asks the feedback service whether to open FeedbackRequestActivity.
 * Header, navigation labels and the support banner are toggled through applyScreenOptions and
 * helpers that treat tablets differently. The selected tab id is saved and restored across
 * recreation.
 */
package com.mividex.pinbox.mpos.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import api.service.Api
import api.service.FeedbackApi
import api.service.SupportApi
import app.databinding.MainNavigationBinding
import app.logging.ApplicationLogger
import app.model.DeviceInfo
import app.model.User
import app.model.UserRole
import app.remote.AskFeedbackCallback
import app.remote.CurrentUserHolder
import app.remote.OrdersManager
import app.remote.SupportMessagesCallback
import app.remote.SupportState
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.feedback_request.FeedbackRequestActivity
import navigation.MenuItemClickListener
import support.SupportMessagesHandler

class HomeActivity : BaseActivity() {
    /**
     * Stored in and read back from the saved state bundle; -1 until restored.
     */
    var selectedItemId: Int = -1
    /**
     * True only while onCreate runs, reset at its end.
     */
    var initializing = false
    lateinit var binding: MainNavigationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializing = true
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        // A non-null bundle means recreation, so order sync is not started again.
        if (savedInstanceState == null) {
            OrdersManager.startOrderSync()
        }
        // The listener is set before selectedItemId so the starting selection reaches it.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(MenuItemClickListener(this))
        binding.bottomNavigation.selectedItemId = R.id.action_3
        updateMenu()
        
        setSupportBannerVisible(true)

        // Support messages are fetched only while SupportState reports them not loaded.
        if (!SupportState.supportLoaded) {
            val handler = SupportMessagesHandler(this)
            ApplicationLogger.instance.onLogMessage(1, "SUPPORT", "Getting supportmessages...", "")
            val deviceInfo = DeviceInfo.collect(App.getContext())
            val api = Api.createClient().create(SupportApi::class.java)
            api.sendSupportMessage(deviceInfo).enqueue(SupportMessagesCallback(handler))
        }
        // Opens the feedback screen only when the check answers true.
        val onFeedbackRequired: (Boolean) -> Unit = { feedback ->
            if (feedback) {
                val intent = Intent(this, FeedbackRequestActivity::class.java)
                startActivity(intent)
            }
        }
        
        ApplicationLogger.instance.onLogMessage(1, "FEEDBACK", "Asking feedback...", "")
        val api = Api.createClient().create(FeedbackApi::class.java)
        api.checkFeedback().enqueue(AskFeedbackCallback(onFeedbackRequired))
        initializing = false
    }

    fun setSupportBannerVisible(visible: Boolean) {
        // The banner shows only on tablets, whatever is requested.
        binding.contentFrame.visibility = if (visible && isTablet) View.VISIBLE else View.GONE
    }

    fun setNavigationEnabled(enabled: Boolean) {
        // Tablets always keep labels visible; phones follow enabled.
        binding.setLabelVisible(if (isTablet) true else enabled)
    }

    fun setHeaderVisible(visible: Boolean) {
        binding.setBadgeVisible(visible)
    }

    /**
     * A null argument leaves that element unchanged.
     */
    override fun applyScreenOptions(showHeader: Boolean?, showNavigation: Boolean?) {
        showHeader?.let { setHeaderVisible(it) }
        showNavigation?.let { setNavigationEnabled(it) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 if the key is absent.
        selectedItemId = savedInstanceState.getInt("selected_item")
        binding.bottomNavigation.selectedItemId = selectedItemId
    }

    override fun onResume() {
        super.onResume()
        updateMenu()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("selected_item", selectedItemId)
    }

    /**
     * Falls back to a default User when no one is signed in. Called from onCreate and onResume, so
     * a role change shows on return to this screen. USER_REGISTER gets the transactions entry and
     * loses action_2 and action_4; other roles see all of them.
     */
    fun updateMenu() {
        val user = CurrentUserHolder.currentUser ?: User()
        val currentRole = UserRole.fromName(user.userRole)
        when (currentRole) {
            UserRole.USER_REGISTER -> {
                binding.bottomNavigation.menu.run {
                    findItem(R.id.action_1).setTitle(getString(R.string.transactions))
                    findItem(R.id.action_1).icon = resources.getDrawable(R.drawable.ic_transactions)
                    findItem(R.id.action_2).isVisible = false
                    findItem(R.id.action_4).isVisible = false
                }
            }
            else -> {
                binding.bottomNavigation.menu.run {
                    findItem(R.id.action_1).setTitle(getString(R.string.overview))
                    findItem(R.id.action_2).isVisible = true
                    findItem(R.id.action_4).isVisible = true
                }
            }
        }
        binding.bottomNavigation.invalidate()
    }
    companion object {
        /**
         * JvmField exposes this as a plain static field to Java callers.
         */
        @JvmField
        val DEFAULT_TAB = 0
    }
}
