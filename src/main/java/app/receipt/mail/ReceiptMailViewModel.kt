/*
 * Holds the receipt mail sheet's state: subject from the receipt_subject setting, language,
 * reference, addresses and typed text.
 */
package app.receipt.mail

import androidx.lifecycle.ViewModel
import app.remote.SettingsManager

class ReceiptMailViewModel : ViewModel() {
    var subject: String = SettingsManager.findSetting("receipt_subject", "")?.getValue() ?: ""

    var language = ""

    var reference = ""

    var emails = mutableListOf<String>()

    var currentEmail = ""
}
