/*
 * Holds two ObservableBooleans exposed as JvmField, so Java and data binding read them as plain
 * fields. The button starts hidden and loading starts true.
 */
package viewmodel

import androidx.databinding.ObservableBoolean

/**
 * State of the order queue's list screen as its binding reads it: whether the add-to-order button
 * shows (add-to-order mode) and whether it is held disabled (until an order group is picked).
 */
class PrinterListViewModel {

    @JvmField
    val buttonVisible = ObservableBoolean(false)

    @JvmField
    val loading = ObservableBoolean(true)
}
