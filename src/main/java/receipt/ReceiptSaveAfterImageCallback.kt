/*
 * Saves the queued settings once the image delete finishes, whatever its outcome.
 */
package receipt

import api.service.Outcome

class ReceiptSaveAfterImageCallback(private val receiptViewModel: ReceiptViewModel) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {
        receiptViewModel.save()
    }
}
