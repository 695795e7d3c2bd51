/*
 * Reads the site and terminal ids from its arguments in onCreate. In onCreateView it binds the
 * site from SiteCache and the terminal from TerminalLookup into the data-bound details layout, and
 * puts a back arrow on its action bar.
 */
package terminaldetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.TerminalDetailsBinding
import app.navigation.BackNavigationListener
import app.remote.SiteCache
import app.remote.TerminalLookup
import com.mividex.pinbox.mpos.R

/**
 * One terminal of a site: its id, type, site, serial number, software and OS version. Opened from
 * the site details with the "site_id" and "terminal_id" arguments.
 */
class TerminalDetailsFragment : Fragment() {

    private var siteId: String = ""
    private var terminalId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or missing keys leave both ids as empty strings, and those are passed
        // unchanged to the lookups below.
        arguments?.let { b ->
            siteId = b.getString("site_id", "")
            terminalId = b.getString("terminal_id", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<TerminalDetailsBinding>(
            inflater,
            R.layout.fragment_settings_terminal_details,
            container,
            false
        )
        // The site goes into the binding's user variable and the terminal into its account
        // variable, as the layout names them.
        binding.setUser(SiteCache.getSiteById(siteId))
        binding.setAccount(TerminalLookup.findTerminal(terminalId))
        binding.actionBar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.actionBar.setNavigationOnClickListener(BackNavigationListener(this))
        return binding.root
    }
}
