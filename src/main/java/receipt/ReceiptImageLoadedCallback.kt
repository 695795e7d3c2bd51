/*
 * Stores the loaded logo, possibly null, and sets IMAGE_LOADED so the observer loads its thumbnail
 * when one exists.
 */
package receipt

import app.model.Image
import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsState

internal class ReceiptImageLoadedCallback(private val viewModel: ReceiptViewModel) : (Image?) -> Unit {
    override fun invoke(image: Image?) {
        viewModel.logo = image
        viewModel.saveState.value = ReceiptDetailsState.IMAGE_LOADED
    }
}
