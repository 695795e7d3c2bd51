package app.order.select

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.OrderGroup
import printer.PrinterListViewModel

class SelectionViewModel : ViewModel() {
    /**
     * Name notwithstanding, this is a PrinterListViewModel built with 22.
     */
    val lock = PrinterListViewModel(22)
    var ready = false
    var selectedItems: List<OrderGroup> = emptyList()
    /**
     * Starts null, meaning nothing is selected yet.
     */
    val selection = MutableLiveData<OrderGroup?>(null)
}
