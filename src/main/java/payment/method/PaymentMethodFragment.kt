/*
 * Builds the payment-method screen: it fills a payment selector from the shared
 * PaymentMethodViewModel and routes each tap to that view model's selection event, to a reader
 * check for refunds, or to the save-for-later flow. The three view models are activity-scoped, so
 * the reference typed here is written straight into PaymentViewModel.terminalId and read back
 * later as the save default and the preview extra. A save can finish along three paths (an active
 * order, zero or one site, or a site picked in SitesBottomSheet via onExportSelected), and each
 * shows the stored loading dialog, calls CheckoutViewModel.saveOrder and leaves the screen on
 * success. Changes to the amount or reader connection rerun refreshPaymentOptions, which resets
 * every option's state and may repoint PIN to the terminal update dialog.
 */
package payment.method

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.base.ClickListener
import app.databinding.PaymentBinding2
import app.export.ExportListener
import app.export.ReportType
import app.model.User
import app.orderdetails.InputCallback
import app.orderdetails.InputDialog
import app.payment.CheckoutViewModel
import reference.ReferenceListener
import app.remote.Cart
import app.remote.CurrentUserHolder
import app.remote.OrderRequestManager
import app.remote.OrdersManager
import app.terminal2.ServerConfig
import app.ui2.DialogUtils
import app.ui2.TerminalUpdateHelper
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType
import com.mividex.pinbox.mpos.ui.payment.preview.PreviewResultActivity
import locale.LanguageManager
import payment2.PaymentHelper
import payment2.PaymentViewModel
import ui.sites.SitesBottomSheet
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PaymentMethodFragment : Fragment(), ExportListener {
    lateinit var binding: PaymentBinding2
    /**
     * Activity-scoped PaymentViewModel; its terminalId carries the reference entered on this
     * screen, and its amount and readerConnected streams drive refreshPaymentOptions.
     */
    val referenceViewModel: PaymentViewModel by activityViewModels()
    val paymentViewModel: PaymentMethodViewModel by activityViewModels()
    val siteViewModel: CheckoutViewModel by activityViewModels()
    /**
     * Created in onCreateView and stays null if there was no context; each save path shows it
     * before saveOrder and dismisses it in the callback.
     */
    var dialog: AlertDialog? = null
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because result launchers must be registered before the fragment
        // is started; the result callback is empty, so whatever PreviewResultActivity returns is
        // ignored.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentBinding2.inflate(inflater, container, false)
        context?.let { context ->
            dialog = DialogUtils.showLoadingDialog(context = context)
        }
        // An open session locks the reference so it cannot be edited.
        binding.referenceView.setReadOnly(OrdersManager.currentSession != null)
        // Two-way link: the field starts from terminalId, or empty when it is null, and each edit
        // is written back through the listener below.
        binding.referenceView.reference = referenceViewModel.terminalId.value.orEmpty()
        binding.referenceView.listener = object : ReferenceListener {
            override fun onReferenceChanged(reference: String) {
                referenceViewModel.terminalId.value = reference
            }
        }

        // The preview label shows only when logging is off, no session is open and the active
        // order's total is zero or absent. compareTo is used because BigDecimal.equals also
        // compares scale, so 0.00 would not equal ZERO. Example: an active order of 12.50 hides
        // the label.
        binding.labelBinding.textView.visibility = if (ServerConfig.logging || OrdersManager.currentSession != null || (Cart.activeOrder?.totalAmount ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) != 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.labelBinding.setClickListener(object : ClickListener {
            override fun onClick() {
                val intent = Intent(context, PreviewResultActivity::class.java)
                intent.putExtra("reference", referenceViewModel.terminalId.value.orEmpty())
                // Passes the current reference as the "reference" extra, with no launch options.
                resultLauncher.launch(intent, null)
            }
        })

        // Wide layouts get three buttons per row and a shorter list from paymentMethods; other
        // layouts get two per row.
        binding.paymentSelector.updateItems(
            methods = paymentViewModel.paymentMethods(),
            rowSize = if (paymentViewModel.wideLayout) 3 else 2
        )
        binding.paymentSelector.onTypeSelected = { type ->
            when (type) {
                // These go straight to the shared selection event for whoever observes it.
                PaymentType.PIN, PaymentType.CASH, PaymentType.IDEAL ->{
                    paymentViewModel.selectMethod(type)
                }
                PaymentType.REFUND ->{
                    // Refund is published only when PaymentHelper reports the reader ready;
                    // otherwise the tap does nothing here.
                    if (PaymentHelper.checkReaderReady(
                        context,
                        parentFragmentManager
                    )) paymentViewModel.selectMethod(type)
                }
                PaymentType.LATER -> {
                    // With an active order the save needs no input: show the loading dialog, save,
                    // and go back only if saving succeeded.
                    Cart.activeOrder?.let {
                        dialog?.show()
                        siteViewModel.saveOrder { success ->
                            dialog?.dismiss()
                            if (success) activity?.onBackPressed()
                        }
                    }?:run{
                        // With no active order the user is asked first: the note defaults to a
                        // hint stamped with the current date and time in the app's language, and
                        // the second field starts from the reference.
                        val dateFormat = SimpleDateFormat("dd MMMM, HH:mm", Locale(LanguageManager.language))
                        siteViewModel.customerNote = getString(R.string.save_order_hint, dateFormat.format(Date()))
                        siteViewModel.defaultAmount = referenceViewModel.terminalId.value.orEmpty()
                        InputDialog.showInputDialog(
                            context,
                            getString(R.string.save_order),
                            getString(R.string.save_order_preview_message),
                            siteViewModel.customerNote,
                            siteViewModel.defaultAmount,
                            object : InputCallback {
                                override fun onTextEntered(inputText: String) {
                                        // Each edit replaces defaultAmount, so the last text
                                        // entered is what saveOrder later sees.
                                        siteViewModel.defaultAmount = inputText
                                }

                                override fun onConfirmed(text: Boolean) {
                                    if(text) {
                                        // A missing user falls back to a default User. With more
                                        // than one site the user must choose, and the choice comes
                                        // back through onExportSelected.
                                        val sites = (CurrentUserHolder.currentUser ?: User()).sites
                                        if (sites.size > 1) {
                                            val sitesBottomSheet = SitesBottomSheet()
                                            sitesBottomSheet.setSites(sites)
                                            sitesBottomSheet.show(
                                                parentFragmentManager,
                                                "bottom_sheet_sites"
                                            )
                                            // Results are handled by onExportSelected, which acts
                                            // only on ReportType.SITES.
                                            sitesBottomSheet.setListener(this@PaymentMethodFragment)

                                        } else {
                                            // Zero or one site: save at once without setting
                                            // orderNumber.
                                            dialog?.show()
                                            siteViewModel.saveOrder { success ->
                                                dialog?.dismiss()
                                                if (success) activity?.onBackPressed()
                                            }
                                        }
                                    }
                                }
                            },
                        )
                    }
                }
                else -> {}
            }
        }
        referenceViewModel.connectionEvents.observe(viewLifecycleOwner) { }

        // Amount and reader changes both rebuild the option states; the emitted values themselves
        // are not used.
        referenceViewModel.amount.observe(
            viewLifecycleOwner
        ) { amount: Long? ->
            refreshPaymentOptions()
        }

        referenceViewModel.readerConnected.observe(
            viewLifecycleOwner
        ) { isConnected: Boolean? ->
            refreshPaymentOptions()
        }
        return binding.root
    }

    override fun onExportSelected(reportType: ReportType, position: Int) {
        if(reportType == ReportType.SITES){
              // position indexes the same sites list handed to the bottom sheet; the chosen site's
              // externalId becomes the order number before saving.
              val site  = (CurrentUserHolder.currentUser ?: User()).sites[position]
              siteViewModel.orderNumber = site.externalId
              dialog?.show()
            siteViewModel.saveOrder { success ->
                dialog?.dismiss()
                if (success) activity?.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the activity-scoped selection whenever this screen resumes, so an earlier pick is
        // not left as the current value.
        paymentViewModel.selectionEvent.value = null
    }

    fun refreshPaymentOptions() {
        // PIN-highlight mode applies only on wide layouts with an amount of exactly zero; a null
        // amount does not count as zero. Example: wide layout with amount 0 leaves every option
        // selected but disabled, while amount 500 leaves all of them unselected and disabled.
        val pinEnabled = paymentViewModel.wideLayout && referenceViewModel.amount.value == 0L
        // Every option starts disabled; in this method, only PIN can be enabled again, and only
        // when an update is due.
        binding.paymentSelector.paymentViews.forEach { view ->
            view.updateState(selected = pinEnabled, enabled = false)
        }
        if (!pinEnabled) {
            val terminal = OrderRequestManager.terminal
            // An update is required when the terminal has a pending deadline and now is at or
            // after it; a null terminal or deadline means no update.
            val isUpdateRequired = terminal != null
                    && terminal.pendingUpdateDeadline != null
                    && Date().time >= terminal.pendingUpdateDeadline!!.time

            // Update deadline passed: flag the PIN option and send it to the update dialog
            if(isUpdateRequired){
                binding.paymentSelector.paymentViews.forEach { view ->
                    if(view.type == PaymentType.PIN) view.updateState(selected = isUpdateRequired, enabled = true)
                }
                binding.paymentSelector.findViewForType(PaymentType.PIN)?.onSelected =  {
                    TerminalUpdateHelper.showTerminalUpdateDialog(requireContext())
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
