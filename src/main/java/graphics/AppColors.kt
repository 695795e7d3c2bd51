package graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Loads themed drawables for views (icons set in code).
 */
object AppColors {
    object IconLoader {
        /** The drawable for resId in the context's theme, or null when it can't be loaded. */
        fun load(context: Context, @DrawableRes resId: Int): Drawable? =
            ContextCompat.getDrawable(context, resId)
    }
}
