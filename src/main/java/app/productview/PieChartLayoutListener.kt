/*
 * Runs a callback once, on the first global layout of the chart after registration, and
 * unregisters itself before calling it.
 */
package app.productview

import android.view.ViewTreeObserver
import com.mividex.pinbox.mpos.ui.custom_views.PieChart

class PieChartLayoutListener(private val chart: PieChart, val callback: () -> Unit): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        chart.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback()
    }
}
