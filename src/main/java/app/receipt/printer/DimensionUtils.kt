package app.receipt.printer

import android.content.Context
import android.util.TypedValue

/**
 * Converts a size in the given TypedValue unit (e.g. COMPLEX_UNIT_DIP) to pixels for the context's
 * display metrics. Without a context the value is returned unchanged.
 */
object DimensionUtils {

    @JvmStatic
    fun applyDimension(context: Context?, unit: Int, value: Number): Float {
        val metrics = context?.resources?.displayMetrics ?: return value.toFloat()
        return TypedValue.applyDimension(unit, value.toFloat(), metrics)
    }

    @JvmStatic
    fun toPx(context: Context?, unit: Int, value: Number): Float = applyDimension(context, unit, value)

    @JvmStatic
    fun toPixelFromDp(context: Context?, unit: Int, value: Number): Float = applyDimension(context, unit, value)

    @JvmStatic
    fun convertDpToPixel(context: Context?, unit: Int, value: Number): Float = applyDimension(context, unit, value)

    @JvmStatic
    fun head2Pixels(context: Context?, unit: Int, value: Number): Float = applyDimension(context, unit, value)
}
