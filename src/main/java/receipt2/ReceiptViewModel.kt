/*
 * Keeps ReceiptFragment's form state: order id, group flag, typed and committed addresses, the
 * subject from the receipt_subject setting, the language, and a send status that starts at NONE.
 */
package receipt2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.remote.SettingsManager

class ReceiptViewModel: ViewModel()  {
    var orderId = 0L
    var isGroup = false
    var email: String = ""
    var emails = mutableListOf<String>()
    var subject: String?
    var language: String
    var status: MutableLiveData<SendStatus>

    init{
        val setting = SettingsManager.instance.findSetting("receipt_subject", "")
        subject = setting?.value ?: ""
        language = ""
        status = MutableLiveData<SendStatus>()
        status.setValue(SendStatus.NONE)
    }
}
