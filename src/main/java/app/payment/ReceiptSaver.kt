/*
 * Hides the loading dialog, then shares non-null receipt bytes as a PDF.
 */
package app.payment

import app.ui2.DialogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import locale.LanguageManager

class ReceiptSaver(private val fragment: PaymentPreviewFragment) : Function1<ByteArray?, Unit> {
  override fun invoke(it: ByteArray?) {
    fragment.loadingDialog?.hide()
    if (it != null) {
      val context = fragment.context
      // The pattern is day, month, hour, minute: 3 March at 14:05 gives order_03031405. There is
      // no year or seconds, so titles can repeat.
      val dateFormat = SimpleDateFormat("ddMMHHmm", Locale(LanguageManager.language))
      val date = dateFormat.format(Date())
      val title = "order_$date"
      context?.let { ctx ->
        DialogUtils.sharePdfReceipt(ctx, it, true, title)
      }
    }
  }
}
