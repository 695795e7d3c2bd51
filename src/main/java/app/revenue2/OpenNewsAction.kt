/*
 * Starts NewsActivity from the revenue fragment, with no extras, each time it is invoked.
 */
package app.revenue2

import android.content.Intent
import com.mividex.pinbox.mpos.ui.news.NewsActivity

class OpenNewsAction(private val fragment: RevenueStatsFragment) : () -> Unit {

    override fun invoke() {
        val intent = Intent(fragment.context, NewsActivity::class.java)
        fragment.startActivity(intent)
    }
}
