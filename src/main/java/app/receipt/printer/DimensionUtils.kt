/*
 * Delegates to TypedValue.applyDimension with the display metrics of the context's resources. For
 * example, 16 dip at density 2.0 gives 32 pixels.
 */
package app.receipt.printer

import android.content.Context
import android.util.TypedValue

/** Converts sizes given in a unit (TypedValue.COMPLEX_UNIT_DIP, ...) to pixels. */
object DimensionUtils {

    @JvmStatic
    fun applyDimension(context: Context, unit: Int, value: Float): Float =
        TypedValue.applyDimension(unit, value, context.resources.displayMetrics)
}
