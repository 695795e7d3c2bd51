/*
 * Holds the fragment; a click does nothing once the fragment has no activity.
 */
package app.navigation

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Toolbar navigation of the Wi-Fi network list: goes back to the previous screen.
 */
class SsidNavigationClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
