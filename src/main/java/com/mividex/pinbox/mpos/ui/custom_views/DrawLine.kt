/*
 * Plots values as connected line segments scaled against a maximum, optionally marking the last
 * point with a dot. plotValues sets the colour and the dot flag, then hands a point-building block
 * to a layout listener, because the points depend on the measured size. onDraw draws the stored
 * segments.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.mividex.pinbox.mpos.R
import app.productview.DrawLineLayoutListener
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A line plot for a series of values
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class DrawLine(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet, 0, 0){
    private var showDot: Boolean = false
    private var paint: Paint = Paint()
    private var linePoints: FloatArray = floatArrayOf()

    private var dotRadius: Int
    private var lastX: Float = 0f
    private var lastY: Float = 0f

    /**
     * maxValue must be non-zero when any value is positive, because BigDecimal.divide throws on a
     * zero divisor; zero or negative values plot at the bottom edge.
     */
    fun plotValues(values: List<BigDecimal>, maxValue: BigDecimal, colorId: Int, showDot: Boolean) {
        this.paint.color = ContextCompat.getColor(context, colorId)//Int to color

        this.showDot = showDot

        this.viewTreeObserver.also {
            if (!it.isAlive) return

            it.addOnGlobalLayoutListener(DrawLineLayoutListener(this){
                val count = values.count()

                linePoints = FloatArray(count * 4)
                // The first segment starts from the bottom-left corner.
                var firstY = BigDecimal(measuredHeight).toFloat()
                var index = 0
                var lineIndex = 0

                // the width is divided into 31 steps, one per value
                values.forEach {
                    index++
                    var value = BigDecimal.ZERO

                    if (it > BigDecimal.ZERO) {
                        // Ratios are rounded to two decimals, so 50 over 200 gives 0.25.
                        value = it.divide(maxValue, 2, RoundingMode.HALF_UP)
                    }

                    // The usable range is the height minus the dot radius, so a value equal to
                    // maxValue ends dotRadius below the top; with height 400, radius 8 and ratio
                    // 0.25 this gives 98, so y is 302.
                    val secondY = (BigDecimal(
                        (measuredHeight - dotRadius)
                    ).multiply(value)).toFloat()
                    val y = measuredHeight - secondY

                    // Each value adds one segment of four floats, running from the previous x and
                    // y to the next step; a width of 310 makes each step 10 px.
                    linePoints[lineIndex++] = measuredWidth / 31f * (index - 1)
                    linePoints[lineIndex++] = firstY
                    linePoints[lineIndex++] = measuredWidth / 31f * index
                    linePoints[lineIndex++] = y

                    firstY = y
                    this.lastX = measuredWidth / 31f * index
                    this.lastY = y
                }

                invalidate()
            })
        }
    }

    public override fun onDraw(canvas: Canvas) {
        if (measuredHeight == 0 || measuredWidth == 0) {
            return
        }

        // The stroke is 2 dp, which is 4 px at 320 dpi.
        paint.strokeWidth = (context.resources.displayMetrics.densityDpi / 160f * 2).toInt().toFloat()
        canvas?.also {
            it.drawLines(linePoints, paint)
            if (showDot) {
                it.drawCircle(lastX, lastY, dotRadius.toFloat(), paint)
            }
        }
    }


    init {
        paint.color = ContextCompat.getColor(context, R.color.steel)

        dotRadius = (DOT_RADIUS * context.resources.displayMetrics.densityDpi / 160f).toInt()
    }

    companion object {
        private const val DOT_RADIUS = 4
    }
}
