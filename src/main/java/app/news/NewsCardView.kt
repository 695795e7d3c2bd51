/*
 * The card builds its layout in init, wiring a horizontal RecyclerView of tiles and a menu row.
 * updateIcon() reads the news cache and refreshes the unread count and the tiles together. Tile
 * taps go to openNewsItem, which starts the news screen with the item's id.
 */
package app.news

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.NewsItem
import app.remote.NewsActions
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem
import com.mividex.pinbox.mpos.ui.news.NewsActivity

/**
 * Dashboard card leading to the news: tiles of the unread news items (a tap opens that item in the
 * news screen) and a "news" row that shows how many cached items are unread and calls
 * [buttonListener] when tapped.
 */
class NewsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var buttonListener: (() -> Unit)? = null

    private val moreButton: RaboMenuItem
    /**
     * Declared before init, so it already exists when init sets it on the RecyclerView and
     * updateIcon fills it.
     */
    private val tileAdapter = TileAdapter()

    init {
        orientation = VERTICAL
        // Attaching to this adds the layout's views directly under the card.
        LayoutInflater.from(context).inflate(R.layout.view_news_card, this, true)
        moreButton = findViewById<View>(R.id.btn_more) as RaboMenuItem
        val recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = tileAdapter
        moreButton.setTitle(context.getString(R.string.news))
        // Read at click time, so a listener set after construction still fires.
        moreButton.clickListener = { buttonListener?.invoke() }
        // Filled once at construction from whatever the cache holds at that moment.
        updateIcon()
    }

    /**
     * Refreshes the unread count from the news cache (called on resume, since news may have been
     * read meanwhile); the value is empty when everything is read.
     */
    fun updateIcon() {
        // For example, 5 cached items with 2 unread give the value "2" and two tiles; with none
        // unread the value is "" and there are no tiles.
        val unreadItems = NewsActions.newsItems.filter { !it.read }
        val unread = unreadItems.size
        moreButton.setValue(if (unread > 0) unread.toString() else "")
        tileAdapter.items = unreadItems
        tileAdapter.notifyDataSetChanged()
    }

    private fun openNewsItem(id: Long) {
        val intent = Intent(context, NewsActivity::class.java)
        // The id is passed under the extra key "news_id".
        intent.putExtra("news_id", id)
        context.startActivity(intent)
    }

    private inner class TileAdapter : RecyclerView.Adapter<TileAdapter.Holder>() {
        var items: List<NewsItem> = emptyList()

        inner class Holder(val view: NewsItemView) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = NewsItemView(parent.context)
            // The callback is set once per holder and is kept while the holder is rebound to other
            // items.
            view.clickCallback = { id -> openNewsItem(id) }
            return Holder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.view.bind(items[position])
        }
    }
}
