/*
 * Sets SAVING_DONE whatever the outcome, which makes the observer close the dialog and leave the
 * screen.
 */
package receipt

import api.service.Outcome
import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsState

class ReceiptSavingDoneCallback(private val receiptViewModel: ReceiptViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        receiptViewModel.saveState.value = ReceiptDetailsState.SAVING_DONE
    }
}
