package app.news

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.remote.NewsActions
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem

/**
 * Dashboard card leading to the news: a "news" row that shows how many cached news items are
 * unread and calls [buttonListener] when tapped.
 */
class NewsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var buttonListener: (() -> Unit)? = null

    private val moreButton: RaboMenuItem

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_news_card, this, true)
        moreButton = findViewById(R.id.btn_more)
        moreButton.setTitle(context.getString(R.string.news))
        // Read at click time, so a listener set after construction still fires.
        moreButton.clickListener = { buttonListener?.invoke() }
        updateIcon()
    }

    /**
     * Refreshes the unread count from the news cache (called on resume, since news may have been
     * read meanwhile); the value is empty when everything is read.
     */
    fun updateIcon() {
        val unread = NewsActions.newsItems.count { !it.read }
        moreButton.setValue(if (unread > 0) unread.toString() else "")
    }
}
