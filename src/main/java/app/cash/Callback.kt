/*
 * Runnable that starts one height animation on the cash screen's card, from its measured height to
 * the summary's height less a margin.
 */
package app.cash

import app.ui2.ViewHeightAnimator

/**
 * Posted when the cash payment goes on, after the options have started to fade: the card grows over
 * [duration] ms to fill the main content less a 32dp margin, as on the card payment screen, while
 * the order is placed.
 */
class Callback(private val fragment: CashFragment, private val duration: Long) : Runnable {
    override fun run() {
        val binding = fragment.binding
        // 32dp in pixels
        val margin = (fragment.resources.displayMetrics.densityDpi.toFloat() / 160 * 32).toInt()
        ViewHeightAnimator.createHeightAnimator(binding.card, binding.card.measuredHeight,
            binding.summaryLayout.measuredHeight - margin, duration).start()
    }
}
