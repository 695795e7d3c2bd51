/*
 * Keeps the add-ledger form's values across configuration changes, along with a creation state
 * that starts at NONE.
 */
package ledger3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AddLedgerViewModel : ViewModel() {

    /**
     * Starts at zero, the lowest balance validation accepts.
     */
    var startBalance : Long = AddLedgerFragment.DEFAULT_VALUE.toLong()
    var name: String = ""
    var siteId: String = ""
    /**
     * Given an initial value, so an observer's first callback sees NONE rather than nothing.
     */
    val state = MutableLiveData<CreateState>().apply { value = CreateState.NONE }

}
