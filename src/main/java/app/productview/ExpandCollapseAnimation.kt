/*
 * Grows a view's height from zero toward targetHeight. For example, with targetHeight 300 the
 * height at time 0.5 is 150. On the final frame it switches to WRAP_CONTENT so the view sizes to
 * its content.
 */
package app.productview

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class ExpandCollapseAnimation(val target: View, val targetHeight: Int): Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        target.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
        target.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
