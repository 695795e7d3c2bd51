/*
 * Shows an info screen whose single action button acts like a system back press on the host
 * activity.
 */
package app.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ButtonBinding2
import app.base.BaseFragment
import app.base.ClickListener
import com.mividex.pinbox.mpos.R

class InfoFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates R.layout.fragment_info_ideal
        val binding = ButtonBinding2.inflate(inflater, container, false)

        binding.actionButton.setClickListener(object : ClickListener {
            override fun onClick() {
                // Does nothing once the fragment is detached, because activity is null then.
                activity?.onBackPressed()
            }
        })

        return binding.root
    }
}
