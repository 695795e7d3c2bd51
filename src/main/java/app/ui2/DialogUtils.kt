/*
 * Collects stateless helpers used from UI code: dialog and toast builders, euro and Dutch-locale
 * number formatting, dp-to-pixel conversion, keyboard and focus handling, a refund permission
 * check, and PDF receipt viewing or sharing. Every member lives on the companion object, so
 * callers go through the class name and no state is shared between calls. Several helpers scale dp
 * by densityDpi / 160, which is the same conversion dpToPx performs. The loading dialog is only
 * built and returned, so the caller must show and dismiss it. The alert dialog and the toast are
 * shown immediately.
 */
package app.ui2

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.dispatch.DispatchRunnable
import app.model.CurrencyFormatter
import app.model.User
import app.model.UserRole
import app.receipt.printer.AmountFormats
import app.receipt.printer.CurrencyFormats
import app.remote.CurrentUserHolder
import app.remote.SettingsManager
import app.terminal2.ServerConfig
import app.databinding.TextValueBinding
import app.viewmodel2.BooleanCallback
import app.viewmodel2.SimpleCallback
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.utils.InputKind
import logging.ErrorReporter
import app.base.ClickListener
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class DialogUtils {

    companion object DialogCompanion {

        /**
         * Shows a loading indicator. Use this for loading actions.
         */

        fun showLoadingDialog(context: Context, message: String = "", showCancel: Boolean = false,
                              callback: SimpleCallback? = null): AlertDialog {
            val inflater = LayoutInflater.from(context)
            // Declared before the builder so the cancel click listener can capture it; it is only
            // read when the user clicks, and by then the create call below has assigned it.
            var dialog: AlertDialog? = null

            val builder = AlertDialog.Builder(context)
            val raboLoadingBinding: TextValueBinding = DataBindingUtil.inflate(
                inflater, R.layout.rabo_loading_indicator, null, false)

            raboLoadingBinding.text = message
            with(raboLoadingBinding.container) {
                // The cancel area is shown only when showCancel is true; otherwise the dialog can
                // only be closed by the caller, because it is not cancelable.
                root.visibility = if (showCancel) View.VISIBLE else View.GONE
                setClickListener(object: ClickListener {
                    override fun onClick() {
                        dialog?.dismiss()
                        callback?.onAction()
                    }
                })
            }

            // Not cancelable, so back presses and outside taps do not close it; the transparent
            // window background leaves only the inflated layout visible.
            dialog = builder.setView(raboLoadingBinding.root).setCancelable(false).create()
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            // Returned without being shown; the caller must call show() and later dismiss().
            return dialog

        }

        fun showAlertDialog(context: Context?, title: String = "", message: String = "",
                            positiveButton: String = "", negativeButton: String = "",
                            showCancel: Boolean = false, callback: BooleanCallback? = null) {

            // A null context makes the call a no-op: no dialog appears and the callback is never
            // called.
            context?.let {
                val tv = TextView(it)
                // Web URLs in the message become link spans, and the LinkMovementMethod set below
                // makes them clickable.
                val s = android.text.SpannableString(message)
                Linkify.addLinks(s, Linkify.WEB_URLS)
                // Padding is 24dp left and right, 16dp top and none at the bottom; at 480 dpi the
                // factor is 3, which gives 72, 48, 72 and 0 pixels.
                tv.setPadding((24 * (context.resources.displayMetrics.densityDpi / 160f)).toInt(), (16 * (context.resources.displayMetrics.densityDpi / 160f)).toInt(), (24 * (context.resources.displayMetrics.densityDpi / 160f)).toInt(), 0)
                tv.text = s

                tv.movementMethod = LinkMovementMethod.getInstance()

                // showCancel decides whether back or an outside tap may close the dialog; closing
                // it that way runs neither button handler, so the callback is not invoked.
                val alertDialogBuilder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogTheme)).setCancelable(showCancel)

                val alertDialog = alertDialogBuilder.create()

                // Empty strings mean "leave out": no title, no message view or no button is added
                // for them.
                if (title.isNotEmpty()) {
                    alertDialog.setTitle(title)
                }
                if (message.isNotEmpty()) {
                    alertDialog.setView(tv)
                }

                if (positiveButton.isNotEmpty()) {
                    // The positive button dismisses the dialog and then reports true; the negative
                    // button below reports false.
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButton) { dialog, _ -> dialog?.also {
                        dialog.dismiss()
                        callback?.onResult(true)
                    } }
                }

                if (negativeButton.isNotEmpty()) {
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButton) { dialog, _ -> dialog?.also {
                        dialog.dismiss()
                        callback?.onResult(false)
                    } }
                }

                alertDialog.show()
            }


        }

        fun showToast(context: Context, message: String, verticalOffset: Int = 0, horizontalOffset: Int = 0)
        {
            // Offsets are given in dp and converted to pixels; any exception while inflating or
            // showing is logged and swallowed, so callers never receive an error.
            try
            {
                val layout = LayoutInflater.from(context).inflate(R.layout.rabo_toast, null)

                val textView: TextView = layout.findViewById(com.karumi.dexter.R.id.message)
                textView.text = message

                val toast = Toast(context)
                toast.duration = 1

                // For example, a verticalOffset of 20 at 240 dpi gives 30 pixels above the bottom
                // edge.
                val yOffset = (context.resources.displayMetrics.densityDpi / 160f) * verticalOffset

                toast.setGravity(Gravity.BOTTOM, (context.resources.displayMetrics.densityDpi / 160f * horizontalOffset).toInt(), yOffset.toInt())
                toast.view = layout
                toast.show()
            }
            catch (e: java.lang.Exception)
            {
                ErrorReporter.logError(DialogUtils::class.java.simpleName, "Error while showing toast: " + e.message)
            }
        }

        /**
         * Formats a price through CurrencyFormatter with the Dutch locale code and two fraction
         * digits; the currency is then forced to EUR.
         */
        fun formatCurrency(price: BigDecimal): String {
            val numberFormat: NumberFormat = CurrencyFormatter.createCurrencyFormat(price, "amount", "nl", 2)
            numberFormat.currency = Currency.getInstance("EUR")
            return numberFormat.format(price)
        }

        /**
         * Passes the long amount and the divisor 100 to AmountFormats.bindRatio with a Dutch
         * two-digit EUR format; the integer part is limited to 5 digits when showSymbol is true
         * and to 10 otherwise.
         */
        fun formatAmount(l: Long, showSymbol: Boolean): String {
            val nf = CurrencyFormats.createCurrencyFormat("nl", 2)
            if (showSymbol) {
                nf.maximumIntegerDigits = 5
            } else {
                nf.maximumIntegerDigits = 10
            }
            nf.currency = Currency.getInstance("EUR")

            return AmountFormats.bindRatio(l.toDouble(), 100.toDouble(), nf, "nf.format(amount / 100.0)")
        }

        /**
         * Truncates rather than rounds: 10 dp at 420 dpi is 26.25, which gives 26 pixels.
         */
        fun dpToPx(context: Context, dp: Int) =
            (context.resources.displayMetrics.densityDpi / 160f * dp).toInt()

        /**
         * Dutch formatting uses a comma as the decimal separator and a dot for grouping, with at
         * most three fraction digits: 1234.5f becomes "1.234,5" and 2f becomes "2".
         */
        fun formatDecimal(number: Float): String {
            val numberFormat: NumberFormat = NumberFormat.getInstance(Locale("nl"))
            numberFormat.maximumFractionDigits = 3
            return numberFormat.format(number)
        }

        /**
         * The when is exhaustive over InputKind, so adding a new kind requires a new branch here.
         */
        fun inputTypeFor(inputKind: InputKind) = when (inputKind) {
            InputKind.DEFAULT -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            InputKind.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        /**
         * Focus is always cleared; the keyboard is hidden only when a context is given, using the
         * view's window token.
         */
        fun hideKeyboard(context: Context?, view: View) {
            view.clearFocus()
            context?.run {
                val inputMethodManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        /**
         * Returns false whenever ServerConfig.logging is set. Otherwise the four listed roles may
         * always refund, and any other role may refund only when the employee_can_refund setting
         * exists and is enabled.
         */
        fun canRefund(): Boolean {
            // With no current user a default User is used, so its role decides the outcome.
            val user = CurrentUserHolder.currentUser ?: User()
            if (ServerConfig.logging) return false
            return when (UserRole.fromName(user.userRole)) {
                UserRole.CONTRACT_OWNER,
                UserRole.ADMINISTRATOR,
                UserRole.USER_PLUS,
                UserRole.FINANCE -> true
                else -> {
                    val serverSetting = SettingsManager.instance.findSetting("employee_can_refund", "")
                    serverSetting?.let {
                        if(it.isEnabled) return true
                    }
                    false
                }
            }
        }

        /**
         * A null email returns false; otherwise the whole string must match the platform email
         * pattern.
         */
        fun isValidEmail(email: String?): Boolean {
            return email?.let {
                Patterns.EMAIL_ADDRESS.matcher(it).matches()
            }?: false
        }

        /**
         * Writes the PDF bytes to a receipt folder in internal storage and hands a FileProvider
         * URI to other apps. When shareReceipt is true it opens a share chooser; otherwise it
         * opens a PDF viewer.
         */
        fun sharePdfReceipt(context: Context, bytes: ByteArray, shareReceipt: Boolean, inStoreId: String?) {

            val parentFolder = context.filesDir
            parentFolder?.run {

                // The folder is created on first use and reused by later calls.
                val receipt = File(parentFolder, "receipt")
                if(!receipt.exists()) {
                    receipt.mkdirs()
                }

                // Shared receipts are named after inStoreId, while every preview reuses one name
                // and so overwrites the previous preview.
                val fileName = if(shareReceipt) "$inStoreId.pdf" else "receipt_preview.pdf"
                val file = File(receipt, fileName)

                try {
                    val buf = BufferedOutputStream(FileOutputStream(file))
                    buf.write(bytes)
                    buf.flush()
                    buf.close()

                    // The authority must match the FileProvider declared for this app, or
                    // getUriForFile cannot map the file.
                    val authority = "com.mividex.pinbox.mpos.fileprovider"
                    val receiptUri = FileProvider.getUriForFile(context, authority, file)

                    if(shareReceipt) {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "application/pdf"
                        intent.putExtra(Intent.EXTRA_STREAM, receiptUri)
                        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.receipt_share_subject))
                        val shareIntent = Intent.createChooser(intent, context.getString(R.string.receipt_share))

                        // Each activity that can handle the chooser intent is granted access to
                        // the URI, so the receiving app can open the private file.
                        val resInfoList: List<ResolveInfo> = context.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)

                        for (resolveInfo in resInfoList) {
                            val packageName = resolveInfo.activityInfo.packageName
                            context.grantUriPermission(packageName, receiptUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }

                        context.startActivity(shareIntent)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(receiptUri,"application/pdf")
                        // The read grant travels with the intent, so the viewer can open the
                        // private file.
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

                        context.startActivity(intent)
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }

        /**
         * Focus is requested at once, then DispatchRunnable is posted on the view's queue to run
         * 200 ms later.
         */
        fun requestFocusDelayed(context: Context, view: View) {
            view.requestFocus()
            view.postDelayed(DispatchRunnable(context, view),200)
        }

    }
}
