/*
 * Moves the dashboard pager one page with smooth scrolling: direction 0 adds one to the current
 * index, and any other value subtracts one.
 */
package app.dashboard

import android.view.View

/**
 * Arrow buttons of the dashboard month pager. [direction] 0 (back icon) steps one page towards
 * the newest month, 1 (logo) one page towards the oldest; each button is only visible while there
 * is a page on its side, and the pager clamps the index anyway.
 */
class PageNavigationListener(
    private val fragment: DashboardFragment,
    private val direction: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val pager = fragment.binding.pager
        val step = if (direction == 0) 1 else -1
        pager.setCurrentItem(pager.currentItem + step, true)
    }
}
