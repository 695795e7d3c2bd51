/*
 * Tests TerminalUpdateActivity's two buttons, with a LanTerminalRig on the terminal side. Before
 * each test an AuthResponse is stored; afterwards it is cleared and the rig is closed. open builds
 * the activity and collects the reminder fragment's buttons in view order. The reminder test
 * confirms the date and time dialogs, checks that the scheduled alarm matches the stored date,
 * then fires it and expects one notification and a cleared date. The update test brings the
 * terminal online and checks the requests sent and the info screen's title.
 */
package com.mividex.pinbox.mpos.ui.terminal_update

import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.api.response.AuthResponse
import app.remote.AuthStore
import app.remote.OrderRequestManager
import app.terminalupdate.TerminalUpdateInfoFragment
import com.telbelia.sdk.mpos.service.LanTerminalRig
import com.telbelia.sdk.mpos.service.LanTerminalRig.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.reminder.UpdateReminderFragment

/** J3: the terminal update screen sets a reminder that later notifies. */
@RunWith(RobolectricTestRunner::class)
class TerminalUpdateActivityTest {

    /**
     * Only the update test connects the rig, but close runs after every test either way.
     */
    private val rig = LanTerminalRig()

    @Before
    fun loggedIn() {
        // as login leaves it: the stored auth response (BaseActivity sends anyone without one away)
        AuthStore.authResponse = AuthResponse()
    }

    @After
    fun tearDown() {
        AuthStore.authResponse = null
        rig.close()
    }

    /**
     * A depth-first walk with children in index order, so the list follows the layout order; views
     * that are neither a Button nor a ViewGroup add nothing.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(): Pair<AppCompatActivity, List<Button>> {
        val activity = Robolectric.buildActivity(TerminalUpdateActivity::class.java).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<UpdateReminderFragment>().single()
        // the reminder button (first include), then "update now"
        return activity to buttons(screen.requireView())
    }

    private fun pressOk(): Dialog {
        // getLatestDialog returns the dialog shown most recently, so the second call reaches the
        // time dialog that confirming the date opened.
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // waitFor { true } idles the main looper once, letting the work the click posted run, and
        // then returns.
        waitFor { true }
        return dialog
    }

    @Test
    fun aReminderIsScheduledAndLaterNotifies() {
        val (activity, buttons) = open()

        buttons[0].performClick()
        pressOk()   // the date
        pressOk()   // the time (21:00 offered)

        val app = activity.applicationContext
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        // 0 is the default when the key is missing; the same default is expected after the
        // notification has fired.
        val stored = PreferenceManager.getDefaultSharedPreferences(app).getLong("notification_date", 0)
        assertEquals(stored, alarm.triggerAtTime)
        assertTrue(activity.isFinishing)

        // Sending the alarm's PendingIntent delivers it as the alarm firing would; waitFor then
        // runs the work it posted.
        alarm.operation!!.send()
        waitFor { true }
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        assertEquals(0L, PreferenceManager.getDefaultSharedPreferences(app).getLong("notification_date", 0))
    }

    @Test
    fun updateNowAsksTheTerminalToUpdateAndSaysHowLongItTakes() {
        rig.online()
        val (activity, buttons) = open()

        buttons[1].performClick()
        // Waits until the "sU" request has been recorded and OrderRequestManager is no longer
        // busy, so the info fragment is in place.
        waitFor { rig.terminal.requests.contains("sU") && !OrderRequestManager.busy }

        // Exactly two requests in this order: the first came from online, the second from the
        // button.
        assertEquals(listOf("sT", "sU"), rig.terminal.requests.toList())
        val info = activity.supportFragmentManager.fragments.filterIsInstance<TerminalUpdateInfoFragment>().single()
        val title = androidx.databinding.DataBindingUtil.getBinding<app.databinding.ToolbarTextBinding>(info.requireView())!!.titleView.text.toString()
        // The expected title is the step3 string formatted with the four-hours text as its
        // argument.
        assertEquals(activity.getString(com.mividex.pinbox.mpos.R.string.update_terminal_info_step3,
            activity.getString(com.mividex.pinbox.mpos.R.string.update_time_4_hours)), title)
    }
}
