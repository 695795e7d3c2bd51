/*
 * Draws a ring of arcs, one per value, each spanning its absolute value's share of the absolute
 * total. updateValues stores the values and the total, then registers a layout listener whose
 * block invalidates the view. onDraw fits a square inside the view, inset by half the stroke, and
 * draws the arcs clockwise starting from the top.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.mividex.pinbox.mpos.R
import app.productview.PieChartLayoutListener
import kotlin.math.abs

/**
 * Ring chart that shows each value's share of the absolute total
 */
@Suppress("MemberVisibilityCanBePrivate")
public class PieChart(context: Context, attrs: AttributeSet?): View(context, attrs, 0, 0) {
    private var total: Float = 0f
    private var strokeWidth: Float
    val values = mutableListOf<Float>()
    var paint: Paint = Paint()
    private var arcBounds: RectF

    val colors = arrayOf(R.color.rabo_orange, R.color.rabo_blue, R.color.rank3, R.color.rank4).asList()

    init {
        strokeWidth = (context.resources.displayMetrics.densityDpi / 160f * STROKE_WIDTH).toInt().toFloat()
        arcBounds = RectF(0f, 0f, 0f, 0f)
        paint.apply{
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeWidth = this@PieChart.strokeWidth
        }
    }

    /**
     * The total sums absolute values, so [3, -1] gives 4 and the negative entry still gets a
     * positive share.
     */
    private fun setValues(newValues : List<Float>) {
        values.clear()
        values.addAll(newValues)
        total = 0f
        for (value in values) {
            total += abs(value)
        }
    }

    fun updateValues(newValues: List<Float>) {
        setValues(newValues)

        viewTreeObserver.also {
            if (!it.isAlive) return

            it.addOnGlobalLayoutListener(PieChartLayoutListener(this) {
                invalidate()
            })
        }
    }

    /**
     * The first four indices use the fixed palette; any later index falls back to chrome.
     */
    fun colorAt(index: Int): Int {
        return if (index < colors.size) {
            colors[index]
        } else {
            R.color.chrome
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (measuredHeight == 0 || measuredWidth == 0) {
            return
        }

        // Example at 320 dpi: a stroke of 48 and a view of 500 by 300 give w 452, h 252 and side
        // 252, so the bounds run from x 124 to 376 and from y 24 to 276.
        val w = measuredWidth - strokeWidth
        val h = measuredHeight - strokeWidth

        // make a square
        val side = if (h > w) w else h
        var yOffset = (h - side) / 2
        if (yOffset < 0) yOffset = 0f
        yOffset += strokeWidth / 2

        var xOffset = (w - side) / 2
        if (xOffset < 0) xOffset = 0f
        xOffset += strokeWidth / 2

        arcBounds.offsetTo(xOffset, yOffset)
        arcBounds.right = xOffset + side
        arcBounds.bottom = yOffset + side

        if (values.size > 1) {
            var angle = -90f
            for ((index, value) in values.withIndex()) {
                // For [3, -1], the first arc covers 270 degrees from -90 and the second covers 90
                // from 180; each is drawn one degree short, leaving a gap between segments.
                val arc = abs(value) / total * 360


                paint.color = ContextCompat.getColor(context, colorAt(index))
                canvas?.drawArc(arcBounds, angle, arc - 1, false, paint)
                angle += arc
            }
        } else {
            // With zero or one value a full ring is drawn, in chrome when the total is zero.
            val transactionsProcessedColor = if (total == 0f) R.color.chrome else colorAt(0)
            paint.color = ContextCompat.getColor(context, transactionsProcessedColor)
            canvas?.drawArc(arcBounds, -90f, 360f, false, paint)
        }
    }

    companion object {
        private const val STROKE_WIDTH = 24
    }
}
