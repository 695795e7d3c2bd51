/*
 * After an upload, points the receipt_image setting at the returned image id and queues it, then
 * saves; a null image still saves the other settings.
 */
package receipt

import app.model.Image
import app.remote.SettingsManager

class ReceiptImageSavedCallback(private val receiptViewModel: ReceiptViewModel) : (Image?) -> Unit {
    override fun invoke(image: Image?) {
        if (image != null) {
            val setting = SettingsManager.findSetting("receipt_image", "")
            setting?.setValue(image.id)
            if (setting != null) {
                receiptViewModel.updatedSettings.add(setting)
            }
        }
        receiptViewModel.save()
    }
}
