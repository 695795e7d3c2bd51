/*
 * Shrinks a view's height linearly from startHeight to zero and sets it to GONE on the final
 * frame. For example, with startHeight 200 the height at time 0.25 is 150.
 */
package app.productview

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseAnimation(val target: View, val startHeight: Int): Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            target.visibility = View.GONE
        } else {
            target.layoutParams.height = startHeight - (startHeight * interpolatedTime).toInt()
            target.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
