/*
 * Holds the edited ledger's id, name and site id, plus a load state starting at NONE.
 */
package app.ledger.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class LedgerEditViewModel : ViewModel() {

    var ledgerId = 0

    var name = ""
    var description = ""
    var loadState: MutableLiveData<LoadState> = MutableLiveData()

    init {
        loadState.setValue(LoadState.NONE)
    }
}
