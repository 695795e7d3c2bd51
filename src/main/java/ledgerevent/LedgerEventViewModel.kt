/*
 * Holds one ledger event's inputs and its request state. The state starts at NONE, so observers
 * get a value at once.
 */
package ledgerevent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mividex.pinbox.mpos.data.managers.TransactionType as EventType

class LedgerEventViewModel : ViewModel() {

    var ledgerId: Int = 0
    var amount: Long = 0
    var type: EventType = EventType.DEPOSIT
    var description: String = ""
    val state: MutableLiveData<LoadState> = MutableLiveData()

    init {
        state.value = LoadState.NONE
    }
}
