/*
 * Opens the update reminder screen with two flags taken from the current terminal: whether an
 * update is pending and whether its deadline has been reached.
 */
package com.mividex.pinbox.mpos.ui.terminal_update

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.FrameContentBinding
import java.util.Date
import app.remote.OrderRequestManager
import ui.reminder.UpdateReminderFragment

class TerminalUpdateActivity : BaseActivity()
{
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		DataBindingUtil.setContentView<FrameContentBinding>(this, R.layout.activity_container)

		val terminal = OrderRequestManager.terminal
		val updateAvailable = terminal?.hasPendingUpdate() ?: false
		val deadline = terminal?.getPendingUpdateDeadline()
		// The update is required once the current time equals or passes the deadline; with no
		// terminal or no deadline, both flags stay false.
		val updateRequired = if (deadline != null)
			Date().time == deadline.time || Date().after(deadline)
		else false

		val bundle = Bundle()
		bundle.putBoolean("update_available", updateAvailable)
		bundle.putBoolean("update_required", updateRequired)

		val fragment = UpdateReminderFragment()
		fragment.arguments = bundle

		showFragment(fragment)
	}
}
