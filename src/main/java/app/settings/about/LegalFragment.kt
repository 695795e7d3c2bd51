/*
 * Lists legal topics as grid items. Five items each push a LegalDetailsFragment built from a
 * row-title string and a matching text resource. Each is added to the back stack with animation
 * and passes on this fragment's hideNavigation flag. The fourth item instead opens the Play
 * Services open-source licenses activity. Listeners are wired in the order first, fifth, second,
 * sixth, third, fourth, but only the binding names decide which view each belongs to.
 */
package app.settings.about

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseFragment
import app.base.ClickListener
import app.databinding.ToolbarGridBinding
import app.ui.NavigationClickListener
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.home.HomeActivity

class LegalFragment : BaseFragment() {

    companion object {
        const val defaultValue = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding: ToolbarGridBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_legal, container, false)

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        // Every tap casts the host to HomeActivity, so this screen must be shown inside that
        // activity. The first row reuses about_main, the same text the About screen displays.
        binding.firstItem.setClickListener(object : ClickListener {
            override fun onClick() {
                (activity as HomeActivity).showFragment(
                    LegalDetailsFragment.newInstance(getString(R.string.about_row_about_rabobank), R.string.about_main),
                    addToBackStack = true, animate = true,
                    hideNavigation = hideNavigation
                )
            }
        })
        // Privacy row: the same push pattern as the first item, with the privacy text resource.
        binding.fifthItem.setClickListener(object : ClickListener {
            override fun onClick() {
                (activity as HomeActivity).showFragment(
                    LegalDetailsFragment.newInstance(getString(R.string.about_row_privacy), R.string.about_privacy_text),
                    addToBackStack = true, animate = true,
                    hideNavigation = hideNavigation
                )
            }
        })
        // Disclaimer row, pushed the same way.
        binding.secondItem.setClickListener(object : ClickListener {
            override fun onClick() {
                (activity as HomeActivity).showFragment(
                    LegalDetailsFragment.newInstance(getString(R.string.about_row_disclaimer), R.string.about_disclaimer_text),
                    addToBackStack = true, animate = true,
                    hideNavigation = hideNavigation
                )
            }
        })
        // Safety row, pushed the same way.
        binding.sixthItem.setClickListener(object : ClickListener {
            override fun onClick() {
                (activity as HomeActivity).showFragment(
                    LegalDetailsFragment.newInstance(getString(R.string.about_row_safety), R.string.about_safety_text),
                    addToBackStack = true, animate = true,
                    hideNavigation = hideNavigation
                )
            }
        })
        // General conditions row, pushed the same way.
        binding.thirdItem.setClickListener(object : ClickListener {
            override fun onClick() {
                (activity as HomeActivity).showFragment(
                    LegalDetailsFragment.newInstance(getString(R.string.about_row_general_conditions), R.string.about_general_conditions_text),
                    addToBackStack = true, animate = true,
                    hideNavigation = hideNavigation
                )
            }
        })
        // The licenses screen is a separate activity, so it is not on this fragment back stack.
        binding.fourthItem.setClickListener(object : ClickListener {
            override fun onClick() {
                // context is null once the fragment is detached; the tap then does nothing.
                context?.let {
                    startActivity(Intent(it, OssLicensesMenuActivity::class.java))
                }
            }
        })

        return binding.root
    }
}
