/*
 * Bottom sheet that sends a ledger period's export to a list of addresses. onCreate reads the
 * period id from the period_id argument, and onCreateView copies it into ExportViewModel, which
 * also holds the typed text, the address chips and the format. Addresses are added by typing a
 * separator, by clearing the field or by picking a contact. The header action validates them and
 * calls Api.export, and the exportStatus LiveData drives the loading dialog and closes the sheet.
 * The format choice arrives through onExportSelected, which this fragment implements as an
 * ExportListener.
 */
package app.jalrira

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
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
import app.base.BaseSheetFragment
import app.export.ExportListener
import app.export.ExportTypeSheetFragment
import app.export.ReportType
import app.base.ClickListener
import app.productview.OnTextValueChangedListener
import app.productview.ProductCallback
import app.ui2.DialogUtils
import api.service.Api
import com.mividex.pinbox.mpos.R
import app.databinding.TextfieldFormBinding

/**
 * periodId is held here until onCreateView copies it into the view model.
 */
class LedgerExportFragment : BaseSheetFragment(), ExportListener {
    lateinit var binding: TextfieldFormBinding
    lateinit var viewModel: ExportViewModel
    /**
     * Created in onCreateView; the status observer only shows and hides it.
     */
    private var dialog: AlertDialog? = null

    var periodId = 0

    override fun onExportSelected(reportType: ReportType, index: Int) {
        // Only EXPORT_TYPE selections are handled, and an index other than 0 or 1 leaves the
        // format and subtitle unchanged.
        if (reportType == ReportType.EXPORT_TYPE) {
            when (index) {
                0 -> {
                    viewModel.exportType = "CSV"
                    binding.footerItem.setSubtitle("CSV")
                }
                1 -> {
                    viewModel.exportType = "PDF"
                    binding.footerItem.setSubtitle("PDF")
                }
            }
        }
    }
    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 matches the request code passed to startActivityForResult for the contact picker.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // data and its Uri are asserted non-null, so a successful result without them throws
            // here.
            val contactData = data!!.data
            val c = activity?.contentResolver?.query(
                contactData!!, null,
                null, null, null
            )
            if (c == null) {
                return
            }
            // The return value is ignored, so on an empty cursor getString throws and the catch
            // below handles it.
            c.moveToFirst()
            var email: String? = null
            try {
                // The picked address skips the pattern check that addEmail applies, and it is kept
                // even if the same chip already exists.
                email =
                    c.getString(c.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA))
                binding.textField.addChip(email)
                viewModel.emails.add(email)
               // Reached only when reading succeeded; on failure email stays null and the cursor
               // is closed in the block below.
               c.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Closes the cursor when reading the email failed or gave an empty value.
            if (TextUtils.isEmpty(email)) {
                try {
                    c.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when the key is absent.
            periodId = it.getInt("period_id")
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = TextfieldFormBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so typed text and chips survive a view recreation.
        viewModel = ViewModelProvider(this).get(ExportViewModel::class.java)
        binding.formState = viewModel
        // Copied on every view creation, so the argument value replaces whatever period the view
        // model held.
        viewModel.periodId = periodId

        context?.let {
            dialog = DialogUtils.showLoadingDialog(it)
        }

        binding.textField.setListener(object : ProductCallback {
            override fun onLabelChanged(title: String) {
                // Every keystroke mirrors the field into emailInput, which onCleared and the
                // header action read.
                viewModel.emailInput = title
                // A single character is never split, so typing one separator does not add an
                // address.
                if(title.length > 1){
                    val letterTyped =  title[title.lastIndex].toString()
                    // The trailing space, comma or semicolon is dropped before the rest is checked
                    // as an address.
                    val filteredValueWithoutLastLeeter = title.substring(0, title.length -1)

                    if(letterTyped == " "|| letterTyped == "," || letterTyped == ";"){
                        addEmail(filteredValueWithoutLastLeeter)
                    }
                }
            }

            override fun onCleared() {
               // Tries to keep the pending text as a chip when the field is cleared; addEmail
               // ignores it unless it is a valid address.
               addEmail(viewModel.emailInput)
            }
        })

        binding.textField.setChipRemovedListener(object : OnTextValueChangedListener {
            override fun onTextValueChanged(title: String) {
                // Removes only the first matching entry when the same address was added twice.
                viewModel.emails.remove(title)
            }
        })
        binding.textField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // The callback given to setOnChipsChanged launches the email contact picker with request
        // code 100. The address comes back in onActivityResult. When no app can handle the intent,
        // startActivityForResult throws and the not-supported dialog is shown.
        binding.textField.setOnChipsChanged {
            try {
                val intent = Intent(Intent.ACTION_PICK)
                intent.data = ContactsContract.Contacts.CONTENT_URI
                intent.type = ContactsContract.CommonDataKinds.Email.CONTENT_TYPE
                startActivityForResult(intent, 100)
            } catch (e: Exception) {
                DialogUtils.showAlertDialog(
                        context,
                        getString(R.string.error),
                        getString(R.string.dialog_contact_picking_not_supported_message),
                        getString(R.string.action_ok)
                )
            }
        }

        // The field shows the view model's pending text first, so a recreated view keeps what was
        // typed.
        binding.textField.setText(viewModel.emailInput)
        // Turns the prefilled user email into a chip when it is valid, and then empties
        // emailInput.
        addEmail(viewModel.emailInput)

        binding.footerItem.setClickListener(object : ClickListener {
            override fun onClick() {
                // Shown through childFragmentManager, so the format sheet lives inside this
                // sheet's fragment manager.
                ExportTypeSheetFragment().show(childFragmentManager,
                        "bottom_sheet_export_type")
            }
        })

        binding.headerItem.setModel(object : ClickListener {
            override fun onClick() {
                var isEmailValid = true

                // With chips present, empty pending text is accepted; otherwise the pending text
                // must be a valid address.
                if(viewModel.emails.isNotEmpty()){
                    if(viewModel.emailInput.isNotEmpty()){
                        isEmailValid = viewModel.emailInput?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } == true
                    }
                } else{
                    isEmailValid = viewModel.emailInput?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } == true
                }

                if(!isEmailValid){
                    //show dialog error and exit.
                    DialogUtils.showAlertDialog(
                            context,
                            getString(R.string.export_invalid_email_title),
                            getString(R.string.export_invalid_email_message),
                            getString(R.string.action_ok)
                    )
                    return
                }

                // Set before the request so the loading dialog shows while the export runs.
                viewModel.exportStatus.value = ExportStatus.LOADING

                //check if the text in the field is an email address and if it's valid.
                addEmail(viewModel.emailInput)

                // The status is assigned with value, so the callback must run on the main thread.
                Api.export(viewModel.periodId, viewModel.emails, viewModel.exportType) { outcome ->
                    if (outcome.success) {
                        viewModel.exportStatus.value = ExportStatus.SUCCESS
                    } else {
                        viewModel.exportStatus.value = ExportStatus.FAILED
                    }
                }
            }
        })


        // Bound to viewLifecycleOwner, so the observer goes away with the view. A new view
        // receives the latest status again, for example LOADING shows the dialog.
        viewModel.exportStatus.observe(viewLifecycleOwner, {
            when (it) {
                ExportStatus.LOADING -> {
                    //show loading
                    dialog?.show()
                }
                ExportStatus.SUCCESS -> {
                    //hide loading
                    dialog?.hide()
                    // The sheet closes only on success; on failure it stays open so the user can
                    // retry.
                    dismiss()
                }
                ExportStatus.FAILED -> {
                    //hide loading
                    dialog?.hide()
                }
                else -> {
                }
            }
        })

        return binding.root
    }

  /**
   * Accepts only strings matching Patterns.EMAIL_ADDRESS; null or invalid input leaves the field
   * text and state unchanged.
   */
  fun addEmail(emailValue: String?) {
      if (emailValue != null && Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
          viewModel.emails.add(emailValue)
          binding.textField.addChip(emailValue)
          binding.textField.clearText()
          // Emptying emailInput keeps the header action from validating or adding the same address
          // a second time.
          viewModel.emailInput = ""
      }
    }
}
