/*
 * Stores the preview PDF bytes and sets PREVIEW_LOADED, after which the observer closes the dialog
 * and shares them if present.
 */
package receipt

import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsState

internal class ReceiptPreviewBytesCallback(private val viewModel: ReceiptViewModel) : (ByteArray?) -> Unit {
    override fun invoke(bytes: ByteArray?) {
        viewModel.previewBytes = bytes
        viewModel.saveState.value = ReceiptDetailsState.PREVIEW_LOADED
    }
}
