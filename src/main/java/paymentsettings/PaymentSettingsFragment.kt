/*
 * Builds the payment settings screen: a toolbar and six cells, five of which switch a boolean
 * setting and one opens a VAT rate picker. Screen state is kept in a PaymentSettingsViewModel
 * scoped to this fragment. Each switch flips the matching view model field, copies the new value
 * into the Setting found in SettingsManager, saves it through the view model and updates the cell
 * highlight. showChangeAllVatDialog asks for confirmation, then sends the current vatStandard
 * through FavoriteApi.changeAllVat.
 */
package paymentsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.barcode.ui.ClickDispatchListener
import app.model.VatRate
import app.remote.ChangeVatCallback
import app.remote.OrderRequestManager
import app.remote.SettingsManager
import app.request.VatChangeRequest
import app.databinding.ToolbarGridBinding2
import app.logging.ApplicationLogger
import app.terminal2.FeePercentFormatter
import app.ui.NavigationClickListener
import app.ui2.DialogUtils
import app.viewmodel2.BooleanCallback
import api.service.Api
import api.service.FavoriteApi
import com.mividex.pinbox.mpos.R
import app.base.BaseFragment
import app.base.ClickListener

class PaymentSettingsFragment : BaseFragment() {

    lateinit var binding: ToolbarGridBinding2
    lateinit var viewModel: PaymentSettingsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_settings, container, false) as ToolbarGridBinding2

        // ViewModelProvider(this) ties the view model to this fragment's store. Its init therefore
        // reads the settings once, and recreated views reuse the same values.
        viewModel = ViewModelProvider(this).get(PaymentSettingsViewModel::class.java) as PaymentSettingsViewModel
        binding?.setHeaderData(viewModel)

        binding?.toolbar?.setTitle(getString(R.string.pay))
        binding?.toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        binding?.toolbar?.setNavigationOnClickListener(NavigationClickListener(this))
        // This check runs after the navigation listener is attached, so hideNavigation removes
        // only the icon and the listener stays set.
        if (hideNavigation) {
            binding?.toolbar?.setNavigationIcon(null)
        }

        // The field flips before the lookup. If findSetting returns null, the flag and the
        // highlight still change, but savePreference saves nothing. Of the five switches, only
        // this location switch also sets OrderRequestManager.merchant to null.
        binding?.cellFour?.setItem(object : ClickListener {
            override fun onClick() {
                viewModel.locationEnabled = !viewModel.locationEnabled
                val setting = SettingsManager.findSetting("location_enabled", "")
                setting?.setEnabled(viewModel.locationEnabled)
                viewModel.savePreference(setting)
                binding?.cellFour?.setHighlighted(viewModel.locationEnabled)
                OrderRequestManager.merchant = null
            }
        })

        binding?.cellFive?.setItem(object : ClickListener {
            override fun onClick() {
                viewModel.employeeCanRefund = !viewModel.employeeCanRefund
                val setting = SettingsManager.findSetting("employee_can_refund", "")
                setting?.setEnabled(viewModel.employeeCanRefund)
                viewModel.savePreference(setting)
                binding?.cellFive?.setHighlighted(viewModel.employeeCanRefund)
            }
        })

        binding?.cellSix?.setItem(object : ClickListener {
            override fun onClick() {
                viewModel.vatEnabled = !viewModel.vatEnabled
                val setting = SettingsManager.findSetting("vat_enabled", "")
                setting?.setEnabled(viewModel.vatEnabled)
                viewModel.savePreference(setting)
                binding?.cellSix?.setHighlighted(viewModel.vatEnabled)
            }
        })

        binding?.cellThree?.setItem(object : ClickListener {
            override fun onClick() {
                viewModel.cashEnabled = !viewModel.cashEnabled
                val setting = SettingsManager.findSetting("cash_enabled", "")
                setting?.setEnabled(viewModel.cashEnabled)
                viewModel.savePreference(setting)
                binding?.cellThree?.setHighlighted(viewModel.cashEnabled)
            }
        })

        binding?.cellTwo?.setItem(object : ClickListener {
            override fun onClick() {
                viewModel.splitPaymentsEnabled = !viewModel.splitPaymentsEnabled
                val setting = SettingsManager.findSetting("split_payments_enabled", "")
                setting?.setEnabled(viewModel.splitPaymentsEnabled)
                viewModel.savePreference(setting)
                binding?.cellTwo?.setHighlighted(viewModel.splitPaymentsEnabled)
            }
        })

        // Opens a single-choice dialog that lists the three VatRate labels in the order ZERO, LOW,
        // REGULAR. The indexes chosen below depend on that order.
        binding?.cellOne?.setItem(object : ClickListener {
            override fun onClick() {
                var checkedItem = DEFAULT_VAT_INDEX
                val items = arrayOfNulls<CharSequence>(3)
                items[0] = FeePercentFormatter.toPercentLabel(VatRate.ZERO)
                items[1] = FeePercentFormatter.toPercentLabel(VatRate.LOW)
                items[2] = FeePercentFormatter.toPercentLabel(VatRate.REGULAR)

                val vat = viewModel.vatStandard
                // For example, if vatStandard equals VatRate.LOW.vatValue, index 1 is checked. A
                // value matching none of the rates keeps DEFAULT_VAT_INDEX, so the ZERO entry
                // appears selected.
                if (vat == VatRate.ZERO.vatValue) checkedItem = 0 else if (vat == VatRate.LOW.vatValue) checkedItem = 1 else if (vat == VatRate.REGULAR.vatValue) checkedItem = 2

                // When the fragment has no context, no dialog is shown.
                context?.let {
                    val builder = AlertDialog.Builder(it)
                    // The row listener is null, so tapping a row only moves the radio selection.
                    // The only listener attached is the OK button's ClickDispatchListener, built
                    // with this fragment.
                    builder.setSingleChoiceItems(items, checkedItem, null)
                    builder.setPositiveButton(R.string.action_ok, ClickDispatchListener(this@PaymentSettingsFragment))
                    builder.create().show()
                }
            }
        })

        return binding?.root
    }

    /**
     * Shows a yes/no alert. Only a positive result builds a VatChangeRequest from the current
     * vatStandard, logs it and enqueues changeAllVat asynchronously, with NoOpCallback as the
     * outcome handler. Choosing No does nothing.
     */
    fun showChangeAllVatDialog() {
        val message = getString(R.string.settings_receipt_change_all_vat_message)
        val change = getString(R.string.settings_receipt_change_all_vat_change)
        val cancel = getString(R.string.no)
        // title and the boolean option keep their defaults
        DialogUtils.showAlertDialog(context, message = message, positiveButton = change, negativeButton = cancel, callback = object : BooleanCallback {
            override fun onResult(result: Boolean) {
                if (result) {
                    val vatChangeRequest = VatChangeRequest(viewModel.vatStandard)
                    ApplicationLogger.onLogMessage(1, "PRODUCTS", "Changing all vat...", "Vat: ${vatChangeRequest.vatPercentage}")
                    val express: FavoriteApi = Api.createClient().create(FavoriteApi::class.java)
                    express.changeAllVat(vatChangeRequest).enqueue(ChangeVatCallback(NoOpCallback))
                }
            }
        })
    }

    companion object {
        /**
         * Dialog index used when vatStandard matches no listed rate; index 0 is the ZERO entry.
         */
        const val DEFAULT_VAT_INDEX = 0
    }
}
