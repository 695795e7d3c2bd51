/*
 * Picasso passes each decoded bitmap to transform and uses key to tell cached results apart. Both
 * read the target width at call time.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that scales a loaded image down to the width of the view it is shown in
 * (or, without a laid-out view, the screen width), keeping its aspect ratio. Smaller images pass
 * unchanged.
 */
class ImageViewTransformation(private val context: Context, private val view: ImageView? = null) : Transformation {

    constructor(view: ImageView) : this(view.context, view)

    private fun targetWidth(): Int {
        val viewWidth = view?.width ?: 0
        return if (viewWidth > 0) viewWidth else context.resources.displayMetrics.widthPixels
    }

    override fun transform(source: Bitmap): Bitmap {
        val width = targetWidth()
        if (width <= 0 || source.width <= width) return source
        // The product is computed as a Long so that height times width cannot overflow Int. For
        // example, 4000x3000 scaled to width 1080 gives 3000*1080/4000 = 810. The floor of 1 keeps
        // a very wide image from getting a zero height.
        val height = (source.height.toLong() * width / source.width).toInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(source, width, height, true)
        // Picasso expects the source to be recycled when a different bitmap is returned.
        // createScaledBitmap can return the source itself, which must stay usable.
        if (scaled != source) source.recycle()
        return scaled
    }

    /**
     * The width is part of the key, so results for views of different widths are cached apart.
     */
    override fun key(): String = "ImageViewTransformation(width=${targetWidth()})"
}
