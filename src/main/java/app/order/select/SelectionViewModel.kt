package app.order.select

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.OrderGroup
import viewmodel.PrinterListViewModel

class SelectionViewModel : ViewModel() {
    /**
     * Name notwithstanding, this is the list state the queue's binding reads.
     */
    val lock = PrinterListViewModel()
    var ready = false
    @JvmField var selectedItems: List<OrderGroup> = emptyList()
    /**
     * Starts null, meaning nothing is selected yet.
     */
    val selection = MutableLiveData<OrderGroup?>(null)
}
