/*
 * Builds a FrameLayout whose single child is an ImageView; the child is created and added while
 * the view is being constructed, so binding.image can be used as soon as the object exists.
 */
package header

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A header picture over the full width; its height is set to 16:9 of the measured width once the
 * picture is known (DispatchRunnable kind 6), and [binding] holds its image view.
 */
class HeaderImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    class Views(val image: ImageView)

    val binding = Views(ImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        /**
         * The image spans the full width, and its height wraps the picture until something else
         * sets it.
         */
        addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    })
}
