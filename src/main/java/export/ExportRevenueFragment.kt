/*
 * Shows a bottom sheet that emails a revenue report: the user picks detail lines, a file format
 * and a date range, and enters recipient addresses as chips. onCreateView wires all views to
 * CsvExportViewModel, which holds the shared state: the dates, exportLines, format, selectedRows
 * for collected addresses and userLocale for the text still being typed. The email field, the
 * contact-picker result in onActivityResult and addEmailIfValid all add to selectedRows, while
 * OptionAdapter shows which exportLines are selected. The action button checks this state, adds
 * OrdersManager filters, sends an ExportRequest and reports the result in a dialog, with a loading
 * dialog shown meanwhile.
 */
package export

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.service.Api
import api.service.EmailApi
import app.base.BaseSheetFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.ItemType
import app.databinding.BaseItemBinding
import app.databinding.TextValueBinding
import app.databinding.TextfieldFormBinding2
import app.ui2.DialogUtils
import app.export.ExportListener
import app.export.ReportType
import app.export.ExportTypeSheetFragment
import app.productview.OnTextValueChangedListener
import app.productview.ProductCallback
import java.util.Calendar
import app.base.ClickListener
import app.logging.ApplicationLogger
import app.remote.ExportRevenueCallback
import app.remote.OrdersManager
import app.request.ExportRequest

class ExportRevenueFragment : BaseSheetFragment(), ExportListener {

    companion object {
        /**
         * Opens a date picker for the start date (isStartDate true) or the end date, seeded from
         * the matching view-model date string. Nothing happens if the fragment has no context.
         */
        fun showDatePicker(c: ExportRevenueFragment, isStartDate: Boolean) {
            c.context?.let { context ->
                // set calendar to the currently selected date
                val calendar = Calendar.getInstance()
                calendar.time = c.viewModel.isoDateFormat.parse(if (isStartDate) c.viewModel.startDate else c.viewModel.endDate)
                // The chosen date is handed to DatePickerListener, which gets the same start or
                // end flag and the fragment.
                val dialog = DatePickerDialog(context, R.style.RaboDatePickerTheme, DatePickerListener(isStartDate, c),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                // Dates older than 13 months before now, or later than now, cannot be picked.
                val minDate = Calendar.getInstance()
                minDate.add(Calendar.MONTH, -13)
                dialog.datePicker.minDate = minDate.timeInMillis
                dialog.datePicker.maxDate = Calendar.getInstance().timeInMillis
                dialog.show()
            }
        }

        const val defaultCode = 0

    }

    lateinit var binding: TextfieldFormBinding2
    lateinit var viewModel: CsvExportViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = TextfieldFormBinding2.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(CsvExportViewModel::class.java)
        binding.viewModel = viewModel

        arguments?.let { bundle ->
            viewModel.startDate = bundle.getString("start_date", "")
            viewModel.endDate = bundle.getString("end_date", "")
            bundle.getBoolean("from_settings", false).let {
                if(it) {
                    // When opened from settings, the title view is hidden.
                    binding.titleView.visibility = View.GONE
                }
            }
        }

        //initializing export lines
        viewModel.exportLines = if (viewModel.startDate == viewModel.endDate) {
            // When start and end are the same string, the export covers one day and defaults to
            // products and payments. For any longer range, only dailytotals is selected. These
            // keys match the ones in the entries map below.
            mutableListOf("products", "payments")
        } else {
            mutableListOf("dailytotals")
        }

        context?.let {
            val inflater = LayoutInflater.from(it)
            // A local var is used so the dismiss listener can refer to the dialog before it is
            // created. The lambda captures the variable itself, so it sees the value assigned when
            // create() runs.
            var loadingDialog: AlertDialog? = null
            val loadingBuilder = AlertDialog.Builder(it)
            val loadingView = DataBindingUtil.inflate<TextValueBinding>(inflater, R.layout.rabo_loading_indicator, null, false)
            loadingView.setText("")
            loadingView.container.textView.visibility = View.GONE
            loadingView.container.setModel(object : ClickListener {
                override fun onClick() {
                    loadingDialog?.dismiss()
                }
            })
            // Not cancelable, so it closes only through the listener above or through the export
            // callback.
            loadingDialog = loadingBuilder.setView(loadingView.root).setCancelable(false).create()
            loadingDialog?.window?.let { window ->
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
            // Copies the dialog to the fragment property so the export click handler can show and
            // dismiss it.
            this@ExportRevenueFragment.loadingDialog = loadingDialog
        }

        val daily = getString(R.string.daily_totals_export)
        val dailyDesc = getString(R.string.daily_totals_export_transactions)
        val products = getString(R.string.daily_totals_export_products)

        // mapOf keeps insertion order, so OptionAdapter positions 0, 1 and 2 are dailytotals,
        // payments and products.
        val entries = mapOf("dailytotals" to daily,  "payments" to dailyDesc, "products" to products)

        binding.helperView.recyclerView.also {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = OptionAdapter(entries)
        }

        binding.textfield.apply {
            this.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            listener = object : ProductCallback {
                override fun onLabelChanged(input: String) {
                    // userLocale holds the raw text of the email field, not a locale.
                    viewModel.userLocale = input

                    // a trailing separator completes the typed email address
                    if (input.length > 1) {
                        val lastChar = input[input.lastIndex].toString()
                        val subString = input.substring(0, input.length - 1)
                        when {
                            lastChar == " " || lastChar == "," || lastChar == ";" -> {
                                addEmailIfValid(subString)
                            }
                        }
                    }
                }

                override fun onCleared() {
                    // Whatever text is in the field at that moment is offered to addEmailIfValid.
                    addEmailIfValid(viewModel.userLocale)
                }
            }

            chipRemovedListener = object : OnTextValueChangedListener {
                override fun onTextValueChanged(title: String) {
                    // Removing a chip also removes its address from the recipients.
                    viewModel.selectedRows.remove(title)
                }
            }

            fun contactPicker() = try {
                // Start an activity for the user to pick an email address from contacts
                val intent = Intent(Intent.ACTION_PICK)
                intent.data = ContactsContract.Contacts.CONTENT_URI
                intent.type = ContactsContract.CommonDataKinds.Email.CONTENT_TYPE
                // Request code 100 is matched in onActivityResult. If no app can handle the pick
                // intent, the catch shows an alert instead.
                startActivityForResult(intent, 100)

            } catch (e: Exception) {
                DialogUtils.showAlertDialog(this@ExportRevenueFragment.context, getString(R.string.error), getString(R.string.dialog_contact_picking_not_supported_message), getString(R.string.action_ok))
            }

            // The chip field's onChipsChanged hook opens the contact picker.
            onChipsChanged = { ::contactPicker.invoke() }

            setText(viewModel.userLocale)

        }.also {
            // Turns any address already in userLocale into a chip when the view is created again.
            addEmailIfValid(viewModel.userLocale)
        }

        binding.rightLabel.setItem(object : ClickListener {
            override fun onClick() {
                // The sheet is shown in the child fragment manager. This fragment implements
                // ExportListener, and its onExportSelected sets the format.
                ExportTypeSheetFragment().show(childFragmentManager, "bottom_sheet_export_type")
            }
        })

        binding.middleLabel.setItem(object : ClickListener {
            override fun onClick() {
                showDatePicker(this@ExportRevenueFragment, true)
            }
        })

        binding.leftLabel.setItem(object : ClickListener {
            override fun onClick() {
                showDatePicker(this@ExportRevenueFragment, false)
            }
        })

        binding.actionButton.setModel(object : ClickListener {
            override fun onClick() {
                val emailValid = if (!viewModel.selectedRows.isEmpty()) (viewModel.userLocale.isEmpty() || (viewModel.userLocale != null && Patterns.EMAIL_ADDRESS.matcher(viewModel.userLocale).matches())) else (viewModel.userLocale != null && Patterns.EMAIL_ADDRESS.matcher(viewModel.userLocale).matches())
                if (!emailValid) {
                    DialogUtils.showAlertDialog(context, getString(R.string.export_invalid_email_title), getString(R.string.export_invalid_email_message), getString(R.string.action_ok))
                } else {
                    // Sending also needs at least one detail line selected.
                    if (viewModel.exportLines.isEmpty()) {
                        DialogUtils.showAlertDialog(context, getString(R.string.receipt_mail_warning_title), getString(R.string.receipt_mail_warning_message), getString(R.string.receipt_mail_warning_button))
                    } else {
                        loadingDialog?.show()

                        val onExportResult: (Boolean) -> Unit = onExportResult@{ success ->

                            loadingDialog?.dismiss()

                            // The response can arrive after the fragment is detached, so dialogs
                            // are shown only while it is added. The loading dialog is dismissed in
                            // either case.
                            if (!isAdded) return@onExportResult

                            if (success) {
                                // On success, ExportDismissListener gets this fragment.
                                DialogUtils.showAlertDialog(context, getString(R.string.dialog_export_ok_title), getString(R.string.dialog_export_ok_message), getString(R.string.action_ok), callback = ExportDismissListener(this@ExportRevenueFragment))
                            } else {
                                DialogUtils.showAlertDialog(context, getString(R.string.error), getString(R.string.error_generic), getString(R.string.action_ok))
                            }
                        }

                        // include the email address that is still in the text field
                        if (viewModel.userLocale != null && Patterns.EMAIL_ADDRESS.matcher(viewModel.userLocale).matches())
                            // A valid address still typed in the field, not yet a chip, is added
                            // to the recipients.
                            viewModel.selectedRows.add(viewModel.userLocale)

                        val emails = viewModel.selectedRows
                        val details = viewModel.exportLines
                        val type = viewModel.format
                        val startDate = viewModel.startDate
                        val endDate = viewModel.endDate

                        // A non-empty payment-method filter is sent as a one-element list. A null
                        // or empty filter is sent as null. Ledgers on the next line work the same
                        // way.
                        val paymentMethods: List<String>? = if (OrdersManager.getFilter(ItemType.PAYMENT_METHOD).isNullOrEmpty()) null else listOf(OrdersManager.getFilter(ItemType.PAYMENT_METHOD)!!)

                        val ledgers: List<String>? = if (OrdersManager.getFilter(ItemType.LEDGER).isNullOrEmpty()) null else listOf(OrdersManager.getFilter(ItemType.LEDGER)!!)

                        // Site and terminal filters are passed through as they are, possibly null.
                        val site: String? = OrdersManager.getFilter(ItemType.SITE)
                        val terminal: String? = OrdersManager.getFilter(ItemType.TERMINAL)

                        val exportRequest = ExportRequest(emails, startDate, endDate, details, site, terminal, type, paymentMethods, ledgers)

                        ApplicationLogger.onLogMessage(1, "EXPORT", "Exporting revenue...", "");

                        // The request runs asynchronously. ExportRevenueCallback gets
                        // ToggleCallbackAdapter, which wraps onExportResult.
                        Api.getClient().create(EmailApi::class.java).exportEmail(exportRequest).enqueue(ExportRevenueCallback(ToggleCallbackAdapter(onExportResult)))
                    }
                }
            }
        })

        return binding.root
    }

    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Check which request we're responding to
        if (requestCode == 100) {
            // Make sure the request was successful
            if (resultCode == Activity.RESULT_OK) {
                // Get the URI that points to the selected contact
                val contactUri: Uri? = data!!.data

                // Query the selected contact's email address
                val cursor = activity?.contentResolver?.query(contactUri!!, null, null, null, null) ?: return

                // Only the first row of the picked contact is read.
                cursor.moveToFirst()

                var email: String? = null
                try {
                    // getColumnIndexOrThrow throws if the email column is missing, which skips the
                    // chip and the add. The cursor is then closed below because email is still
                    // null.
                    email = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA))
                    binding.textfield.addChip(email)
                    viewModel.selectedRows.add(email)
                    cursor.close()

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // The cursor is closed here only when no email was read. After a successful read,
                // it was already closed inside the try.
                if (TextUtils.isEmpty(email)) {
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
     * Lists the export options from the key-to-label map. Both keys and values are turned into
     * lists by position, so position n pairs the nth label with the nth key.
     */
    inner class OptionAdapter(val options: Map<String, String>) : RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {
        val fragment get() = this@ExportRevenueFragment

        override fun getItemCount(): Int {
            return options.size
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val label = options.values
                    .toList()[position]
            val value = options.keys
                    .toList()[position]

            holder.binding.apply {
                setLabel(label)
                // A row is shown selected when its key is in exportLines.
                setSelected(viewModel.exportLines.contains(value))
                // ItemToggleListener gets this adapter and the row position.
                setListener(ItemToggleListener(this@OptionAdapter, position))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return OptionViewHolder(BaseItemBinding.inflate(inflater, parent, false))
        }

        inner class OptionViewHolder(val binding: BaseItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    var loadingDialog: AlertDialog? = null
    /**
     * Only EXPORT_TYPE selections are handled. Index 0 sets CSV and index 1 sets PDF, in both the
     * view model and the subtitle. Any other index or report type changes nothing.
     */
    override fun onExportSelected(type: ReportType, selectedIndex: Int) {
        when (type) {
            ReportType.EXPORT_TYPE -> {
                when (selectedIndex) {
                    0 -> {
                        viewModel.format = "CSV"
                        binding.rightLabel.setSubtitle("CSV")
                    }
                    1 -> {
                        viewModel.format = "PDF"
                        binding.rightLabel.setSubtitle("PDF")
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * A matching address is added to selectedRows and shown as a chip. Then the field and
     * userLocale are cleared so the same text is not added again. Null or non-matching input
     * leaves everything unchanged.
     */
    fun addEmailIfValid(email: String?) {
        if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            viewModel.selectedRows.add(email)
            binding.textfield.addChip(email)
            binding.textfield.clearText()
            viewModel.userLocale = ""
        }
    }
}
