/*
 * Opens the details of one terminal. It passes the fragment's site id and the terminal's external
 * id, and pushes the screen onto the back stack with header and navigation hidden. The host
 * activity must be a HomeActivity.
 */
package app.settings.site

import android.os.Bundle
import app.base.ClickListener
import app.model.Terminal
import terminaldetails.TerminalDetailsFragment
import com.mividex.pinbox.mpos.ui.home.HomeActivity

class SiteTerminalClickListener(
    private val fragment: SiteDetailsFragment,
    private val terminal: Terminal
) : ClickListener {
    override fun onClick() {
        (fragment.activity as HomeActivity).showFragment(
            TerminalDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("site_id", fragment.siteId)
                    putString("terminal_id", terminal.externalId)
                }
            },
            addToBackStack = true,
            showHeader = false,
            hideNavigation = true
        )
    }
}
