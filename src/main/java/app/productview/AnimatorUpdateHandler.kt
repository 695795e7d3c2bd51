/*
 * Applies each frame of a ValueAnimator as the width of a bar inside a QuantitySelector or a
 * RevenueStatsBar, then has the view lay out again. The animator must produce Int values, because
 * both branches cast the animated value to Int.
 */
package app.productview

import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector
import com.mividex.pinbox.mpos.ui.custom_views.RevenueStatsBar

class AnimatorUpdateHandler private constructor(private val target: Any): ValueAnimator.AnimatorUpdateListener {

    /**
     * The private Any constructor can only be reached through these two, so the target always
     * matches one of the when branches below.
     */
    constructor(barView: QuantitySelector): this(barView as Any)
    constructor(barView: RevenueStatsBar): this(barView as Any)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when(target) {
            is QuantitySelector -> {
                target.binding.container.layoutParams.width = animator.getAnimatedValue() as Int
                target.binding.container.requestLayout()
            }
            is RevenueStatsBar -> {
                val newWidth = animator.animatedValue as Int
                val layoutParams = target.findViewById<LinearLayout>(R.id.bar).layoutParams
                layoutParams.width = newWidth
                target.findViewById<LinearLayout>(R.id.bar).layoutParams = layoutParams
                target.findViewById<LinearLayout>(R.id.bar).backgroundTintList = ContextCompat.getColorStateList(target.context, target.barColor)
            }
        }
    }
}
