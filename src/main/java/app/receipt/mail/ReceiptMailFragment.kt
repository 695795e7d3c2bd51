/*
 * Sheet that emails the current cart as a receipt to one or more addresses. Addresses become chips
 * when typed and ended with a separator, when the field is cleared, when send is tapped, or when
 * picked from contacts, which returns through onActivityResult under request code 100. The chips
 * and viewModel.emails are kept in step by hand, and viewModel.currentEmail mirrors the unfinished
 * text. On send, the typed text is checked, the totals and the VAT split are read from Cart, and
 * the request goes to EmailApi.sendProforma. The reply closes the sheet or shows a failure alert.
 * onCreateView must run first, because binding and viewModel are set only there.
 */
package app.receipt.mail

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import api.service.Api
import api.service.EmailApi
import app.databinding.TextfieldBinding
import app.export.ExportListener
import app.export.LanguageSheetFragment
import app.export.ReportType
import app.logging.ApplicationLogger
import model.OrderItem
import app.model.Discount
import app.model.SalePrice
import app.model.VatRate
import app.productview.OnTextValueChangedListener
import app.productview.ProductCallback
import app.remote.Cart
import app.remote.EmailPreviewCallback
import app.remote.SettingsManager
import app.request.PreviewRequest
import app.ui2.DialogUtils
import app.base.BaseSheetFragment
import com.mividex.pinbox.mpos.R
import java.math.BigDecimal
import app.base.ClickListener
import locale.LanguageManager
import payment2.PaymentHelper

class ReceiptMailFragment : BaseSheetFragment(), ExportListener {

    /**
     * Set in onCreateView. Any earlier access, including through setLanguage or addEmail, throws.
     */
    private lateinit var binding: TextfieldBinding

    /**
     * Holds the address list, typed text, language and reference that the send step reads.
     */
    private lateinit var viewModel: ReceiptMailViewModel

    /**
     * Null when onCreateView ran without a context. Every use goes through ?. and does nothing in
     * that case.
     */
    private var sendingDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * The position picked in the language sheet maps 0 to "nl" and 1 to "en". Any other position
     * or report type leaves the language as it is.
     */
    override fun onExportSelected(type: ReportType, index: Int) {
        if (type == ReportType.LANGUAGE) {
            when (index) {
                0 -> {
                    setLanguage("nl")
                }
                1 -> {
                    setLanguage("en")
                }
            }
        }
    }

    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 100 is the code passed to startActivityForResult by the contact picker. A cancelled pick
        // fails RESULT_OK and is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Get the Uri of the picked contact
            val contactUri = intent!!.data
            // With no activity or a null cursor, the method returns before any chip is added.
            val cursor = activity?.contentResolver?.query(contactUri!!, null, null, null, null)
                ?: return

            // Only the first row of the picked contact is read.
            cursor.moveToFirst()
            var email: String? = null
            try {
                // Throws when the email column is missing. The catch below then skips the chip,
                // the list entry and this close.
                val emailIndex =
                    cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.ADDRESS)
                email = cursor.getString(emailIndex)
                // Unlike addEmail, a picked address goes into the chips and the list without the
                // address pattern check.
                binding.textfield.addChip(email)
                viewModel.emails.add(email)
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // email is still null or empty when the try block failed before reading it, so this
            // second close covers that path.
            if (TextUtils.isEmpty(email)) {
                try {
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextfieldBinding.inflate(inflater, container, false)

        // Scoped to this fragment, so the same instance backs every callback set up below.
        viewModel = ViewModelProvider(this)[ReceiptMailViewModel::class.java]
        binding.setViewModel(viewModel)

        val arguments = arguments
        if (arguments != null) {
            // A missing key gives "". With no arguments at all, the view model keeps its own "".
            val reference = arguments.getString("reference", "")
            viewModel.reference = reference
        }

        // Loading dialog and first subtitle need a context. The subtitle is replaced again by
        // setLanguage at the end of this method.
        context?.let {
            sendingDialog = DialogUtils.showLoadingDialog(it)
            binding.menuItemBinding.setSubtitle(LanguageManager.getLanguageName(it))
        }

        binding.textfield.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.textfield.setListener(object : ProductCallback {
            override fun onLabelChanged(label: String) {
                val text = label ?: ""
                viewModel.currentEmail = text
                if (text.length > 1) {
                    val last = text[text.length - 1].toString()
                    val entry = text.substring(0, text.length - 1)
                    if (last == " " || last == "," || last == ";") {
                        addEmail(this@ReceiptMailFragment, entry)
                    }
                }
            }

            // Clearing the field commits whatever was typed, if it is a valid address.
            override fun onCleared() {
                addEmail(this@ReceiptMailFragment, viewModel.currentEmail)
            }
        })

        binding.textfield.setChipRemovedListener(object : OnTextValueChangedListener {
            override fun onTextValueChanged(text: String) {
                // remove drops only the first matching entry, so duplicates leave one copy per
                // chip.
                viewModel.emails.remove(text)
            }
        })

        binding.textfield.setOnChipsChanged {
            // Open contact book picker
            try {
                // Email content type makes the picker return a row with an email address column,
                // which onActivityResult reads.
                val intent = Intent(Intent.ACTION_PICK)
                intent.data = ContactsContract.Contacts.CONTENT_URI
                intent.type = ContactsContract.CommonDataKinds.Email.CONTENT_TYPE
                startActivityForResult(intent, 100)
            } catch (e: Exception) {
                DialogUtils.showAlertDialog(context,
                                getString(R.string.error),
                                getString(R.string.dialog_contact_picking_not_supported_message),
                                getString(R.string.action_ok))
            }
        }

        binding.menuItemBinding.setItem(object : ClickListener {
            override fun onClick() {
                val sheetFragment = LanguageSheetFragment()
                // The sheet reports its choice back through onExportSelected.
                sheetFragment.setListener(this@ReceiptMailFragment)
                sheetFragment.show(childFragmentManager, "bottom_sheet_language")
            }
        })

        binding.labelBinding.setModel(object : ClickListener {
            override fun onClick() {
                val valid = if (viewModel.emails.isNotEmpty()) {
                    if (viewModel.currentEmail.isNotEmpty()) {
                        Patterns.EMAIL_ADDRESS.matcher(viewModel.currentEmail).matches()
                    } else {
                        true
                    }
                } else {
                    viewModel.currentEmail?.let {
                        android.util.Patterns.EMAIL_ADDRESS.matcher(
                            it).matches()
                    } ?: false
                }

                if (!valid) {
                    DialogUtils.showAlertDialog(context,
                                    getString(R.string.export_invalid_email_title),
                                    getString(R.string.export_invalid_email_message),
                                    getString(R.string.action_ok))
                    return
                }

                sendingDialog?.show()

                val sendResult: (sent: Boolean) -> Unit = result@{
                    // The reply can arrive after the fragment is detached, when getString and
                    // dialogs would fail, so it is dropped then.
                    if (!isAdded) return@result
                    sendingDialog?.dismiss()
                    if (it) {
                        DialogUtils.showAlertDialog(context,
                                        getString(R.string.receipt_mail_ok),
                                        getString(R.string.receipt_mail_ok_message),
                                        getString(R.string.action_ok))
                        // Closes the sheet only after a successful send. On failure it stays open
                        // so the user can retry.
                        dismiss()
                    } else {
                        sendingDialog?.hide()
                        DialogUtils.showAlertDialog(context,
                                        getString(R.string.receipt_mail_fail),
                                        getString(R.string.receipt_mail_fail_message),
                                        getString(R.string.action_ok))
                    }
                }

                // A valid address still sitting in the field is sent too: it becomes a chip and
                // leaves the field, so a second tap on send does not add it again.
                addEmail(this@ReceiptMailFragment, viewModel.currentEmail)

                // A missing vat_enabled setting counts as disabled, and then all six VAT fields
                // below are zero.
                val vatEnabled: Boolean =
                    SettingsManager.findSetting("vat_enabled", "")?.isEnabled ?: false

                val emails: List<String> = viewModel.emails
                val subject: String? = viewModel.subject
                val language: String = viewModel.language
                val reference: String? = viewModel.reference
                val receiptMoney: BigDecimal =
                    BigDecimal(Cart.getPayableTotal()).divide(BigDecimal(100))
                val vatAmountForZeroVatGroup: BigDecimal =
                    if (vatEnabled) PaymentHelper.calculateVat(
                        VatRate.ZERO, false) else BigDecimal.ZERO
                val baseForZeroVatGroup: BigDecimal =
                    if (vatEnabled) PaymentHelper.calculateVat(VatRate.ZERO,
                                                               true) else BigDecimal.ZERO
                val vatAmountForLowVatGroup: BigDecimal =
                    if (vatEnabled) PaymentHelper.calculateVat(VatRate.LOW, false) else BigDecimal.ZERO
                val baseForLowVatGroup: BigDecimal =
                    if (vatEnabled) PaymentHelper.calculateVat(VatRate.LOW, true) else BigDecimal.ZERO
                val vatAmountForHighVatGroup: BigDecimal =
                    if (vatEnabled) PaymentHelper.calculateVat(
                        VatRate.REGULAR, false) else BigDecimal.ZERO
                val baseForHighVatGroup: BigDecimal =
                    if (vatEnabled) PaymentHelper.calculateVat(VatRate.REGULAR,
                                                               true) else BigDecimal.ZERO

                // All arguments are BigDecimal, so the compiler cannot catch swapped positions.
                // The order is the total, the high, low and zero VAT amounts, then the high, low
                // and zero bases.
                val total = SalePrice(receiptMoney,
                                      vatAmountForHighVatGroup,
                                      vatAmountForLowVatGroup,
                                      vatAmountForZeroVatGroup,
                                      baseForHighVatGroup,
                                      baseForLowVatGroup,
                                      baseForZeroVatGroup)

                val orderItems: ArrayList<OrderItem> = Cart.cartItems
                val discount: Discount? = Cart.discount
                // Only the success flag of the reply reaches sendResult.
                val callback = EmailPreviewCallback { sendResult(it.success) }
                val request = PreviewRequest(emails,
                                             subject,
                                             reference,
                                             language,
                                             total,
                                             orderItems,
                                             discount,
                                             vatEnabled)
                ApplicationLogger.onLogMessage(1,
                                               "EMAIL PREVIEW",
                                               "Sending receipt order...",
                                               "")
                // A new client is built for each send.
                val api: EmailApi = Api.createClient().create(EmailApi::class.java)
                // enqueue hands the request off. The outcome arrives only through callback, so the
                // loading dialog stays up until then.
                api.sendProforma(request).enqueue(callback)
            }
        })

        // Must stay after viewModel and binding are assigned above, since setLanguage writes to
        // both.
        setLanguage(LanguageManager.language)

        return binding.root
    }

    override fun onDestroy() {
        // Closes the loading dialog if the sheet goes away while a send is pending.
        sendingDialog?.dismiss()
        super.onDestroy()
    }

    fun setLanguage(lang: String) {
        // Any code is stored and sent with the request, but only "nl" and "en" change the
        // subtitle.
        viewModel.language = lang
        if ("nl" == lang) {
            binding.menuItemBinding.setSubtitle(getString(R.string.settings_receipt_language_dutch))
        } else if ("en" == lang) {
            binding.menuItemBinding.setSubtitle(getString(R.string.settings_receipt_language_english))
        }
    }

    companion object {
        const val defaultCode = 0

        /**
         * Only a string matching the email pattern is added, and null or invalid input changes
         * nothing. A match goes into the list and the chips, and the field and currentEmail are
         * cleared, so the same text is not added twice. Addresses already in the list are not
         * checked.
         */
        private fun addEmail(fragment: ReceiptMailFragment, email: String?) {
            if (email?.let {
                    android.util.Patterns.EMAIL_ADDRESS.matcher(
                        it).matches()
                } == true) {
                fragment.viewModel.emails.add(email)
                fragment.binding.textfield.addChip(email)
                fragment.binding.textfield.clearText()
                fragment.viewModel.currentEmail = ""
            }
        }
    }
}
