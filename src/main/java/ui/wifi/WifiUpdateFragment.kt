/*
 * Collects Wi-Fi credentials for a terminal update. The view model holds the SSID and password and
 * is bound to the layout. A returned selection result fills in the SSID. A header click opens the
 * terminal update info screen with both values as they stand at that moment.
 */
package ui.wifi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.ClickListener
import app.databinding.PinEntryBinding2
import app.terminalupdate.TerminalUpdateInfoFragment
import com.mividex.pinbox.mpos.ui.BaseActivity

class WifiUpdateFragment : Fragment() {

    /**
     * Assigned in onCreateView. Any earlier access throws, including a result that arrives before
     * the view exists.
     */
    lateinit var viewModel: WifiViewModel

    companion object {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 1003 && resultCode == Activity.RESULT_OK -> {
                // A missing intent or extra leaves the SSID blank rather than null.
                viewModel.ssid = data?.getStringExtra("ssid") ?: ""
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val binding = PinEntryBinding2.inflate(inflater, container, false)

        // Scoped to this fragment, so the values survive configuration changes but are not shared
        // with the activity.
        viewModel = ViewModelProvider(this).get(WifiViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener(WifiClickListener(this, 0))
        binding.container.setOnClickListener(WifiClickListener(this, 1))
        binding.header.setClickListener(object : ClickListener {
            override fun onClick() {
                (activity as BaseActivity).showFragment(
                    TerminalUpdateInfoFragment.newInstance(
                        true,
                        viewModel.ssid,
                        viewModel.password
                    ), false, true, true)
            }
        })

        return binding.root
    }


}
