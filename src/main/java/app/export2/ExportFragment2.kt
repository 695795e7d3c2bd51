/*
 * Fragment that edits the report e-mail settings held in a ReportSettingsViewModel. The view fills
 * the model from clicks and text input and redraws everything from it through showSettings. One
 * handler object serves as the activity-result callback, the toolbar menu listener and the
 * emailEvents observer. On creation the fragment loads the saved settings and requests the static
 * config; both replies land back in the view model and the view.
 */
package app.export2

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import api.service.Api
import api.service.StaticConfigApi
import app.base.BaseFragment
import app.databinding.ExportSettingsBinding
import app.productview.OnTextValueChangedListener
import app.productview.ProductCallback
import app.remote.StaticConfigCallback
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem
import export.ExportRevenueFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Settings screen of the periodic report e-mails: addresses, report types, file type and the
 * monthly and yearly sending. The saved settings are loaded on open and sent on save.
 */
class ExportFragment2 : BaseFragment() {

    lateinit var binding: ExportSettingsBinding
    lateinit var viewModel: ReportSettingsViewModel
    var progressDialog: AlertDialog? = null
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * One object that receives activity results, menu clicks and emailEvents changes.
     */
    private val handler = ExportFragment(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because result launchers must be registered before the fragment
        // is started.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), handler)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_export, container, false)
        viewModel = ViewModelProvider(this)[ReportSettingsViewModel::class.java]
        // Only shown when the fragment is attached to a context.
        context?.let { progressDialog = DialogUtils.showLoadingDialog(it) }

        binding.toolbar.title = getString(R.string.export_settings_title)
        binding.toolbar.inflateMenu(R.menu.menu_save)
        binding.toolbar.setOnMenuItemClickListener(handler)
        // The toolbar's navigation icon behaves like the system back action.
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        // The export of a chosen period, the same sheet the revenue screens open.
        binding.limitItem.setTitle(getString(R.string.export_now))
        // Both dates are today in yyyy-MM-dd form. Locale.US keeps the digits ASCII whatever the
        // device locale is.
        binding.limitItem.clickListener = {
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            ExportRevenueFragment().apply {
                arguments = Bundle().apply {
                    putString("start_date", today)
                    putString("end_date", today)
                    putBoolean("from_settings", true)
                }
            }.show(childFragmentManager, "export_revenue")
        }

        // The monthly and yearly rows are switches; their state is read back in showSettings from
        // selectedTypes.
        bindPeriod(binding.helpItem, R.string.export_monthly, BillingPeriod.MONTHLY)
        bindPeriod(binding.logoutItem, R.string.export_yearly, BillingPeriod.YEARLY)
        // Category rows are toggled by the lowercase keys below, which are compared without regard
        // to case.
        bindCategory(binding.profileItem, R.string.daily_totals_export, "dailytotals")
        bindCategory(binding.cardItem, R.string.daily_totals_export_transactions, "payments")
        bindCategory(binding.settingsItem, R.string.daily_totals_export_products, "products")

        binding.optionSelector.setOptions(listOf("PDF", "CSV"))
        // The list is cleared first, so it always holds exactly one entry: index 0 gives PDF and
        // any other index gives CSV.
        binding.optionSelector.setSelectedListener { index ->
            viewModel.frequencies.clear()
            viewModel.frequencies.add(if (index == 0) "PDF" else "CSV")
        }

        binding.nameField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.nameField.setListener(object : ProductCallback {
            override fun onLabelChanged(label: String) {
                // The text being typed is kept in userId, and clearing the field empties it.
                viewModel.userId = label
            }

            override fun onCleared() {
                viewModel.userId = ""
            }
        })
        binding.nameField.setChipRemovedListener(object : OnTextValueChangedListener {
            override fun onTextValueChanged(value: String) {
                // Removing a chip removes its address from the view model's list.
                viewModel.emailAddresses.remove(value)
            }
        })
        binding.nameField.setOnChipsChanged(PickContactAction(this))

        // The yearly date is typed as day-month; anything else leaves the held date as it is.
        binding.emailField.setListener(object : ProductCallback {
            override fun onLabelChanged(label: String) {
                val parts = label.split("-")
                if (parts.size != 2) return
                // A part that is not a number ends parsing without changing anything; for example,
                // "3-" splits into two parts, but the empty second part fails.
                val day = parts[0].trim().toIntOrNull() ?: return
                val month = parts[1].trim().toIntOrNull() ?: return
                // The checks are only on range: "15-3" stores day 15 and month 3, while "0-5" or
                // "12-13" are ignored.
                if (day in 1..31 && month in 1..12) {
                    viewModel.pageSize = day
                    viewModel.pageCount = month
                }
            }

            override fun onCleared() {}
        })

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        viewModel.emailEvents.observe(viewLifecycleOwner, handler)
        // Stays visible until showSettings first runs, after the load finishes.
        binding.headerContainer.visibility = View.VISIBLE
        viewModel.load {
            // The load may finish after the view is gone, so chips are added only while it exists.
            if (view != null) viewModel.emailAddresses.forEach { binding.nameField.addChip(it) }
            showSettings()
        }
        // The yearly export tip names the delay of the yearly report; without an answer the tip
        // says so.
        Api.createClient().create(StaticConfigApi::class.java).getStaticConfig()
            .enqueue(StaticConfigCallback { config ->
                if (config != null) SaveEmailLambda(viewModel).invoke(config) else viewModel.emailEvents.value = null
            })
        return binding.root
    }

    private fun bindPeriod(item: RaboMenuItem, title: Int, period: BillingPeriod) {
        item.setTitle(getString(title))
        item.showSwitch = true
        item.setDisabled(false)
        // Toggles the period in the view model, then redraws so the switch and the section match
        // the new state.
        item.clickListener = {
            viewModel.toggleType(period)
            showSettings()
        }
    }

    private fun bindCategory(item: RaboMenuItem, title: Int, category: String) {
        item.setTitle(getString(title))
        item.clickListener = {
            val held = viewModel.categories.firstOrNull { it.equals(category, true) }
            viewModel.updateCategory(held == null, held ?: category)
            showSettings()
        }
    }

    /**
     * Shows the settings held by the view model.
     */
    private fun showSettings() {
        // Called from the load callback and click handlers, which can run without a view; binding
        // must not be touched then.
        if (view == null) return
        binding.headerContainer.visibility = View.GONE
        binding.helpItem.switchState = viewModel.selectedTypes.contains(BillingPeriod.MONTHLY.name)
        binding.logoutItem.switchState = viewModel.selectedTypes.contains(BillingPeriod.YEARLY.name)
        // The section is shown only while the view model reports a selection.
        binding.sectionTop.visibility = if (viewModel.hasSelection) View.VISIBLE else View.GONE
        binding.profileItem.check = viewModel.categories.any { it.equals("dailytotals", true) }
        binding.cardItem.check = viewModel.categories.any { it.equals("payments", true) }
        binding.settingsItem.check = viewModel.categories.any { it.equals("products", true) }
        // With no CSV entry, including an empty list, PDF is shown selected.
        binding.optionSelector.setSelected(if (viewModel.frequencies.contains("CSV")) 1 else 0)
        // Writes the yearly date back in the same day-month form the emailField listener parses;
        // for example, day 15 and month 3 give "15-3".
        binding.emailField.setText("${viewModel.pageSize}-${viewModel.pageCount}")
    }
}
