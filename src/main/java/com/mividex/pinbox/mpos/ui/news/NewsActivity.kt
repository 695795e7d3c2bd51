/*
 * Sets up the news screen. It inflates a layout whose content visibility follows the tablet flag
 * and places the list fragment in the container on first creation. Navigation events from the
 * shared NavigationViewModel are routed to a MenuItemClickListener. When an id is passed in the
 * extras, a detail fragment is pushed on top of the list through showFragment, which every
 * fragment switch here uses for its slide animations and optional back stack entry.
 */
package com.mividex.pinbox.mpos.ui.news

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.SimpleRelativeBinding
import app.news2.NewsListFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import newsdetail.NewsDetailFragment
import observers.MenuItemClickListener
import app.base.FragmentNavigation
import app.ui.base.NavigationViewModel

class NewsActivity : BaseActivity() {

    private val viewModel: NavigationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<SimpleRelativeBinding>(this, R.layout.activity_news).apply {
            setShowContent(isTablet)
        }

        val intentData = intent.extras
        // Missing extras or a missing key both give -1, which means no news item was requested.
        val newsId = intentData?.getLong("news_id", -1L) ?: -1L

        // On first creation the list is placed first, so a detail page pushed on top of it
        // returns to the list on back.
        var fragment: Fragment = NewsListFragment()
        // After recreation the fragment manager restores the existing fragments, so adding the
        // list again would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, fragment)
            transaction.commit()
        }

        viewModel.navigationEvent.observe(
            this,
            MenuItemClickListener(this)
        )

        // A given news id opens its detail page on top of the list
        if(savedInstanceState == null && newsId != -1L) {
            showFragment(
                FragmentNavigation(
                    NewsDetailFragment().apply {
                        arguments = Bundle().apply {
                            putLong("arg_news_id", newsId)
                        }
                    },
                    addToBackStack = true
                )
            )
        }

    }

    fun showFragment(nav: FragmentNavigation) {
        val transaction = supportFragmentManager.beginTransaction()
        // The four animations are for enter, exit, pop enter and pop exit, so going back slides
        // the opposite way.
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        transaction.replace(R.id.fragment_container, nav.fragment)
        if (nav.addToBackStack) {
            // Without a back stack entry, back leaves the activity instead of returning to the
            // previous fragment.
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }
}
