/*
 * Receives a generated PDF receipt, marks sharing done, and shares it under a name built from a
 * timestamp. The state becomes SHARING_DONE even when sharing is skipped for a null context or
 * PDF.
 */
package app.receipt

import android.content.Context
import app.ui2.DialogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import locale.LanguageManager

class ReceiptSaveCallback(val viewModel: OrderGroupDetailsViewModel,
                          val context : Context?
) : (ByteArray?) -> Unit {

    override fun invoke(pdf: ByteArray?) {
        viewModel.loadState.value = LoadState.SHARING_DONE
        val orderGroup = viewModel.orderGroup
        val language = LanguageManager.language
        val locale = Locale(language)
        // The pattern gives day, month, hour and minute, e.g. 3 March 14:05 yields
        // receipt_03031405.
        val dateFormat = SimpleDateFormat("ddMMHHmm", locale)
        // Falls back to the current time when there is no group or its modifiedDateTime is null.
        val dateText : String = dateFormat.format(orderGroup?.takeIf { it.modifiedDateTime != null }?.modifiedDate ?: Date())
        val name = "receipt_$dateText"
        if (context != null && pdf != null) {
            DialogUtils.sharePdfReceipt(context, pdf, true, name)
        }
    }
}
