/*
 * Handles two clicks on the Wi-Fi update screen: going back, or opening the Wi-Fi selection screen
 * on top of it.
 */
package ui.wifi

import android.view.View
import app.wifi.SelectWifiFragment
import com.mividex.pinbox.mpos.ui.BaseActivity

class WifiClickListener(private val owner: WifiUpdateFragment,
                        private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // 0 navigates back, any other type opens the Wi-Fi selection
        when (type) {
            0 -> {
                owner.activity?.onBackPressed()
            }
            else -> {
                val fragment = SelectWifiFragment()
                // The owner becomes the target with 37282 as the request code. The activity must
                // be a BaseActivity, or the cast throws.
                fragment.setTargetFragment(owner, 37282)
                (owner.activity as BaseActivity).showFragment(fragment, false, true, true)
            }
        }
    }

}
