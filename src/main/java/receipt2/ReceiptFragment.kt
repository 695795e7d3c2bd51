/*
 * Bottom sheet that collects email addresses as chips and sends a receipt for an order or an order
 * group through EmailApi. newInstance stores the order id and group flag as arguments, and
 * onCreateView copies them into ReceiptViewModel. It then wires the text field, the contact
 * picker, the language sheet and the send button. Typed text lives in viewModel.email until a
 * separator, a clear or a send commits it to viewModel.emails via addEmailIfValid. Each send moves
 * viewModel.status to LOADING and then to SUCCESS or FAIL, and the status observer sees every
 * change.
 */
package receipt2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import api.service.Api
import api.service.EmailApi
import app.databinding.AmountFieldBinding
import app.export.ExportListener
import app.export.LanguageSheetFragment
import app.export.ReportType
import app.logging.ApplicationLogger
import app.productview.OnTextValueChangedListener
import app.productview.ProductCallback
import app.remote.ReceiptOrderCallback
import app.remote.SendReceiptGroupCallback
import app.request.ReceiptRequest
import app.ui2.DialogUtils
import app.base.BaseSheetFragment
import com.mividex.pinbox.mpos.R
import locale.LanguageManager
import app.base.ClickListener

class ReceiptFragment : BaseSheetFragment(), ExportListener {

    /**
     * Assigned in onCreateView, and addEmailIfValid and setLanguage read it, so calling them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AmountFieldBinding
    /**
     * Holds the loading dialog that is created in onCreateView when a context is available.
     */
    var dialog: AlertDialog? = null
    lateinit var viewModel: ReceiptViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AmountFieldBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so committed addresses survive a view rebuild, but orderId and
        // isGroup are overwritten from arguments each time.
        viewModel = ViewModelProvider(this)[ReceiptViewModel::class.java]
        binding.setViewModel(viewModel)
        // Without arguments, orderId stays 0L and isGroup stays false.
        arguments?.let {
            viewModel.orderId = it.getLong(ARG_PARAM1)
            viewModel.isGroup = it.getBoolean(ARG_PARAM2)
        }
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        viewModel.status.observe(viewLifecycleOwner, MenuItemClickListener(this))

        context?.let {
            dialog = DialogUtils.showLoadingDialog(it)
            binding.footerBinding.setSubtitle(LanguageManager.getLanguageName(it))
        }

        binding.amountField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.amountField.setListener(object : ProductCallback {
            override fun onLabelChanged(label: String) {
                val value = label ?: ""
                viewModel.email = value
                // Texts of one character are stored but never committed here, so a lone "," is not
                // checked.
                if (value.length <= 1) return
                val tail = value[value.lastIndex].toString()
                val last = value.substring(0, value.length - 1)
                when (tail) {
                    " ", ",", ";" -> {
                        addEmailIfValid(this@ReceiptFragment, last)
                    }
                }
            }
            // Clearing the field commits the current typed address if it matches the email
            // pattern.
            override fun onCleared() {
                addEmailIfValid(this@ReceiptFragment, viewModel.email)
            }
        })
        binding.amountField.setChipRemovedListener(object : OnTextValueChangedListener {
            override fun onTextValueChanged(title: String) {
                // Removes the first list entry equal to the chip title; the list does not block
                // duplicates, so another copy may remain.
                viewModel.emails.remove(title)
            }
        })
        // Starts the contact email picker with request code 100, which onActivityResult matches.
        // Any exception, such as having no picker activity, shows an alert instead.
        binding.amountField.setOnChipsChanged {
            try {
                val pickEmailIntent = Intent(Intent.ACTION_PICK)
                pickEmailIntent.data = ContactsContract.Contacts.CONTENT_URI
                pickEmailIntent.type = ContactsContract.CommonDataKinds.Email.CONTENT_TYPE
                startActivityForResult(pickEmailIntent, 100)
            } catch (ex: Exception) {
                DialogUtils.showAlertDialog(context,
                    getString(R.string.error),
                    getString(R.string.dialog_contact_picking_not_supported_message),
                    getString(R.string.action_ok)
                )
            }
        }
        // This fragment is the sheet's ExportListener, so the chosen language arrives in
        // onExportSelected.
        binding.footerBinding.setItem(object : ClickListener {
            override fun onClick() {
                val languageFragment = LanguageSheetFragment()
                languageFragment.setListener(this@ReceiptFragment)
                languageFragment.show(childFragmentManager, "bottom_sheet_language")
            }
        })
        binding.headerBinding.setModel(object : ClickListener {
            override fun onClick() {
                var check = false
                //Making sure we have a valid email
                if (viewModel.emails.isNullOrEmpty()) {
                    if (!viewModel.email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(viewModel.email!!).matches()) {
                        check = true
                    }
                } else {
                    if (viewModel.email!!.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(
                            viewModel.email!!
                        ).matches()
                    ) {
                        check = false
                    } else {
                        check = true
                    }
                }

                if (!check) {
                    DialogUtils.showAlertDialog(
                        context,
                        getString(R.string.export_invalid_email_title),
                        getString(R.string.export_invalid_email_message),
                        getString(R.string.action_ok)
                    )
                    return
                }
                // Set before the request so the observer sees LOADING. The enqueue callbacks later
                // replace it with SUCCESS or FAIL.
                viewModel.status.value = SendStatus.LOADING

                //USER STILL CAN TYPE IN A FULL EMAIL BUT NOT CONFIRMED
                addEmailIfValid(this@ReceiptFragment, viewModel.email)

                // Built after the pending typed address is committed, so that address is included.
                // A null subject becomes "".
                val request = ReceiptRequest(viewModel.emails, viewModel.subject ?:"", viewModel.orderId, viewModel.language)
                // The group flag selects sendOrderGroupReceipt or sendOrderReceipt, both keyed by
                // orderId. outcome.isSuccess maps to SUCCESS or FAIL.
                if(viewModel.isGroup) {
                    ApplicationLogger.instance.onLogMessage(1, "EMAIL RECEIPT", "Sending receipt order group...", "")
                    val call2 =  Api.createClient().create(EmailApi::class.java).sendOrderGroupReceipt(request.orderId, request)
                    call2.enqueue(SendReceiptGroupCallback { outcome ->
                        if (outcome.isSuccess) {
                            viewModel.status.value = SendStatus.SUCCESS
                        } else {
                            viewModel.status.value = SendStatus.FAIL
                        }
                    })
                } else {
                    ApplicationLogger.instance.onLogMessage(1, "EMAIL RECEIPT", "Sending receipt order...", "")
                    val call2 = Api.createClient().create(EmailApi::class.java).sendOrderReceipt(request.orderId, request)
                    call2.enqueue(ReceiptOrderCallback { outcome ->
                        if (outcome.isSuccess) {
                            viewModel.status.value = SendStatus.SUCCESS
                        } else {
                            viewModel.status.value = SendStatus.FAIL
                        }
                    })
                }
            }
        })
        // Only "nl" and "en" change the subtitle. Any other code leaves the language name set
        // above, though viewModel.language still takes it.
        setLanguage(LanguageManager.language)
        return binding.root
    }

    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the contact picker started from the chip field.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                val contactData = data!!.data
                var cursor: Cursor? =
                    activity?.getContentResolver()?.query(contactData!!, null, null, null, null)
                if (cursor == null) {
                    return
                }
                var number: String? = null
                cursor.moveToFirst()
                try {
                    // Reads column "data1", which holds the address for the Email content type. It
                    // is added as a chip without the pattern check that addEmailIfValid applies.
                    val numberIndex = cursor.getColumnIndexOrThrow("data1")
                    number = cursor.getString(numberIndex)
                    binding.amountField.addChip(number)
                    viewModel.emails.add(number)
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The cursor is closed inside the try when the read succeeds. An empty result
                // closes it here instead.
                if (TextUtils.isEmpty(number)) {
                    try {
                        cursor.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Stores the code that is sent in ReceiptRequest and updates the footer subtitle for the two
     * known codes.
     */
    fun setLanguage(language: String) {
        viewModel.language = language
        if (language == "nl") {
            binding.footerBinding.setSubtitle(getString(R.string.settings_receipt_language_dutch))
        } else if (language == "en") {
            binding.footerBinding.setSubtitle(getString(R.string.settings_receipt_language_english))
        }
    }
    /**
     * Only LANGUAGE selections act: action 0 sets "nl", action 1 sets "en", and other actions are
     * ignored.
     */
    override fun onExportSelected(reportType: ReportType, action: Int) {
        if (reportType == ReportType.LANGUAGE) {
            when (action) {
                0 -> setLanguage("nl")
                1 -> setLanguage("en")
            }
        }
    }

    companion object {
        private const val ARG_PARAM1 = "order_id"
        private const val ARG_PARAM2 = "is_group"
        const val ZERO = 0

        @JvmStatic
        fun newInstance(param1: Long, param2: Boolean): ReceiptFragment {
            val fragment = ReceiptFragment()
            val args = Bundle()
            args.putLong(ARG_PARAM1, param1)
            args.putBoolean(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun addEmailIfValid(fragment: ReceiptFragment, value: String?) {
            //Email check
            if (value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                fragment.viewModel.emails.add(value)
                fragment.binding.amountField.addChip(value)
                fragment.binding.amountField.clearText()
                fragment.viewModel.email = ""
            }
        }
    }
}
