/*
 * Forwards each navigation event from the observed LiveData straight to NewsActivity.showFragment.
 */
package observers

import androidx.lifecycle.Observer
import app.base.FragmentNavigation
import com.mividex.pinbox.mpos.ui.news.NewsActivity

/**
 * Observes the news screen's navigation events and shows each requested fragment in NewsActivity.
 */
class MenuItemClickListener(private val activity: NewsActivity) : Observer<FragmentNavigation> {
    override fun onChanged(value: FragmentNavigation) {
        activity.showFragment(value)
    }
}
