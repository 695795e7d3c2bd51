/*
 * Inflates the news detail layout and builds a scrolling column of title, date and body views in
 * code. It fills them from NewsActions.findNewsItem using the id argument, then reports an unread
 * item to NewsActions.markNewsRead.
 */
package newsdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.news2.NoOpCallback
import app.remote.NewsActions
import com.mividex.pinbox.mpos.R

/**
 * One news item (argument [ARG_NEWS_ID]) from the news cache: title, date and body. Opening it
 * marks the item as read on the server (and in the cache once the server confirms). An id not in
 * the cache shows an empty page.
 */
class NewsDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a FrameLayout for this cast to succeed.
        val root = inflater.inflate(R.layout.fragment_news_detail, container, false) as FrameLayout
        val context = inflater.context
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val padding = (16 * resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        val titleView = TextView(context).apply { textSize = 20f }
        val dateView = TextView(context)
        // The top padding separates the body from the date line.
        val bodyView = TextView(context).apply { setPadding(0, padding, 0, 0) }
        content.addView(titleView)
        content.addView(dateView)
        content.addView(bodyView)
        // A ScrollView takes a single direct child, so the three views go into the column first.
        root.addView(ScrollView(context).apply { addView(content) })

        // With no arguments or no key, the id is -1, and that id is still looked up.
        val newsId = arguments?.getLong(ARG_NEWS_ID, -1L) ?: -1L
        val item = NewsActions.findNewsItem(newsId)
        if (item != null) {
            titleView.text = item.title
            dateView.text = item.dateTime
            bodyView.text = item.body
            // Only unread items send the request, so reopening an item already marked read sends
            // nothing.
            if (!item.read) {
                NewsActions.markNewsRead(item.id, NoOpCallback)
            }
        }
        return root
    }

    companion object {
        const val ARG_NEWS_ID = "arg_news_id"
    }
}
