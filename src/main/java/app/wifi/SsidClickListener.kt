/*
 * On a tap, returns the chosen network name to the target fragment through onActivityResult. It
 * uses request code 1003, RESULT_OK and an "ssid" extra, then leaves the screen through a back
 * press.
 */
package app.wifi

import android.app.Activity
import android.content.Intent

import androidx.activity.ComponentActivity

import app.base.ClickListener

class SsidClickListener(val ssid: String, val fragment: SelectWifiFragment) : ClickListener {

	override fun onClick() {
		val intent = Intent()
		intent.putExtra("ssid", ssid)

		val target = fragment.targetFragment
		// Without a target fragment the name is not delivered, but the screen still closes.
		target?.onActivityResult(1003, Activity.RESULT_OK, intent)

		val activity: ComponentActivity? = fragment.activity
		activity?.onBackPressed()
	}

}
