/*
 * Shows how long a terminal update is expected to take and, on tap, starts a Wi-Fi connection and
 * opens the result screen. newInstance packs the Wi-Fi flag and credentials into the arguments,
 * and onCreate reads them back into fields. onCreateView and its click handler then read those
 * fields, so onCreate must run first.
 */
package app.terminalupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.ClickListener
import app.binding.BindingHintSetter
import app.databinding.ToolbarTextBinding
import app.remote.OrderRequestManager
import app.terminalupdate2.TerminalUpdateResultFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import payment.model.UpdateSource

class TerminalUpdateInfoFragment : Fragment() {

    companion object {
        /**
         * These keys must match the ones read back in onCreate.
         */
        fun newInstance(wifiUpdate: Boolean, ssid: String, password: String): TerminalUpdateInfoFragment {
            val args = Bundle()
            args.putBoolean("wifiUpdate", wifiUpdate)
            args.putString("ssid", ssid)
            args.putString("password", password)
            val fragment = TerminalUpdateInfoFragment()
            fragment.arguments = args
            return fragment
        }              
    }

    private var wifiUpdate = false
    private var ssid = ""
    private var password = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the fields keep their defaults of false and empty strings.
        arguments?.let {
            wifiUpdate = it.getBoolean("wifiUpdate", false)
            ssid = it.getString("ssid", "")
            password = it.getString("password", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ToolbarTextBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener(BindingHintSetter(this))

        val terminal = OrderRequestManager.terminal
        // The value is null when there is no terminal, and UNKNOWN when the terminal has no
        // pending update. Both fall to the else branch below, so only a pending CONFIGURATION
        // update shows the one-minute text.
        val updateCategory = if (terminal != null) {
            if (terminal.hasPendingUpdate()) {
                terminal.pendingUpdateCategory
            } else {
                UpdateSource.UNKNOWN
            }            
        }
        else {
            null
        }
        
        if (updateCategory == UpdateSource.CONFIGURATION) {
            binding.titleView.setText(getString(R.string.update_terminal_info_step3, getString(R.string.update_time_1_minute)))
        }
        else {
            // Outside configuration updates, Wi-Fi gets the one-hour text and any other case the
            // four-hour text.
            if (this.wifiUpdate) {
                binding.titleView.setText(getString(R.string.update_terminal_info_step3, getString(R.string.update_time_1_hour)))
            }
            else {
                binding.titleView.setText(getString(R.string.update_terminal_info_step3, getString(R.string.update_time_4_hours)))
            }
        }

        binding.headerItem.setClickListener(object: ClickListener {
            override fun onClick() {
                if (wifiUpdate) {
                    OrderRequestManager.connectWifi(ssid, password)
                }
                else {
                    OrderRequestManager.connectWifi("", "")
                }
                // The cast fails with an exception if the fragment is detached or its host is not
                // a BaseActivity.
                val activity = this@TerminalUpdateInfoFragment.activity as BaseActivity
                activity.showFragment(TerminalUpdateResultFragment())
            }
        })

        return binding.root
    }
}
