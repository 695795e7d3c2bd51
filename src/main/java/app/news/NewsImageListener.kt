/*
 * Glide listener bound to one tile; its only effect is on that tile's placeholder view.
 */
package app.news

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Image load of a news tile: the shimmer placeholder is hidden once the image is ready; on a
 * failure it stays. Returns false both times so Glide still sets the image (or error) itself.
 */
class NewsImageListener(private val itemView: NewsItemView) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // bind() shows the placeholder again, so a recycled tile hides it anew for each image that
        // loads.
        itemView.binding.placeholderView.visibility = View.GONE
        return false
    }
}
