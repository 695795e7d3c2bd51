/*
 * Stores a chosen unit index on the display, refreshes its amount text and labels, then passes the
 * index to any listener.
 */
package app.ui.unitprice

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.unit_price.UnitPriceDisplay

class UnitPriceChangeHandler(
    private val display: UnitPriceDisplay
) : Function1<Int, Unit> {
    
    override fun invoke(index: Int) {
        display.unitIndex = index
        display.updateAmountText()
        display.updateLabels()
        display.listener?.invoke(index)
    }
}
