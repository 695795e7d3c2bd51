/*
 * The tile inflates view_news_item without attaching it, keeps its views in a Views holder and
 * adds the root itself. bind() resets the title and placeholder and defers sizing and loading to a
 * runnable posted on the container.
 */
package app.news

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.input.ClickHandler
import app.model.NewsItem
import app.ui.dispatch.MapInitRunnable
import com.mividex.pinbox.mpos.R

/**
 * One news tile: the item's image in a 16:9 frame (a shimmer placeholder shows until it has
 * loaded) with the title over it. A tap passes the item's id to [clickCallback].
 */
class NewsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The tile's views (from view_news_item). */
    class Views(root: View) {
        /**
         * Each lookup is cast to a non-null type, so a layout missing one of these ids fails when
         * the tile is built.
         */
        @JvmField val container: ViewGroup = root as ViewGroup
        @JvmField val imageView: ImageView = root.findViewById<View>(R.id.img_background) as ImageView
        @JvmField val placeholderView: View = root.findViewById<View>(R.id.shimmer) as View
        @JvmField val titleView: TextView = root.findViewById<View>(R.id.txt_title) as TextView
    }

    /**
     * Inflated with attach set to false, so the call returns the layout root, which init then adds
     * as the only child.
     */
    @JvmField
    val binding: Views = Views(LayoutInflater.from(context).inflate(R.layout.view_news_item, this, false))

    @JvmField
    var clickCallback: ((Long) -> Unit)? = null

    /** The same callback as [clickCallback]. */
    var clickListener: ((Long) -> Unit)?
        get() = clickCallback
        set(value) { clickCallback = value }

    @JvmField
    var item: NewsItem? = null

    init {
        addView(binding.container)
        binding.container.setOnClickListener(ClickHandler(this))
    }

    /**
     * Shows the item; once the tile is laid out its frame is sized to 16:9 and the image loaded.
     */
    fun bind(newsItem: NewsItem?) {
        item = newsItem
        // A null item shows an empty title.
        binding.titleView.text = newsItem?.title ?: ""
        // Reset on every bind because an earlier image may have hidden it on a recycled tile.
        binding.placeholderView.visibility = View.VISIBLE
        binding.container.post(MapInitRunnable(this))
    }

    companion object {
        const val INITIAL_STATE = 0
        const val DEFAULT_VALUE = 0
    }
}
