/*
 * Shows a bottom sheet with four rows of horizontal options for filtering orders by payment
 * method, ledger, site and terminal. On each view creation it refills the FilterViewModel maps
 * from the caches, keyed by filter value with "ALL" first, and preselects each row from the filter
 * OrdersManager currently holds. Each row's FilterOptionAdapter tracks its highlighted position
 * and passes taps to a FilterSelectionHandler tagged with the row number 0 to 3.
 * ApplyFiltersListener turns the four indices back into keys, writes them to OrdersManager,
 * refreshes its listeners and closes the sheet.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.ui.ViewClickDispatcher
import app.base.ClickListener
import app.databinding.BaseItemBinding
import app.databinding.DashboardBinding
import app.livedata.StyleSelector
import app.remote.LedgerManager
import app.remote.OrdersManager
import app.remote.SiteCache
import app.remote.TerminalLookup
import app.base.BaseSheetFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.ItemType

class FilterSheetFragment : BaseSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: DashboardBinding = DashboardBinding.inflate(inflater, container, false)
        // The model is scoped to this sheet; map writes overwrite by key, so refilling on a
        // recreated view adds no duplicates, while the indices are read again from OrdersManager
        // and any unapplied choice is replaced.
        val model: FilterViewModel = ViewModelProvider(this).get(FilterViewModel::class.java)
        // Without a context the maps stay empty, so every row below is hidden.
        context?.apply {
            with(model) {
                // mutableMapOf keeps insertion order, so "ALL" is always key index 0 and list
                // positions in the adapter match key positions used when applying.
                paymentMethods["ALL"] = getString(R.string.transactions_all_transactions)
                paymentMethods["PIN"] = getString(R.string.transactions_pin)
                paymentMethods["CASH"] = getString(R.string.transactions_cash)
                paymentMethods["CREDITCARD"] = getString(R.string.transactions_creditcard)
                // The iDEAL option is offered only when SiteCache reports at least one active
                // site.
                if (SiteCache.getActiveSites().isNotEmpty()) paymentMethods["IDEAL"] = getString(R.string.transactions_ideal)
                ledgers["ALL"] = getString(R.string.transactions_all_transactions)
                LedgerManager.ledgers.forEach { ledgers[it.id.toString()] = it.name }
                sites["ALL"] = getString(R.string.transactions_all_transactions)
                SiteCache.sites.forEach { sites[it.externalId] = it.getDisplayName() }
                terminals["ALL"] = getString(R.string.transactions_all_transactions)
                TerminalLookup.terminals.forEach { terminals[it.externalId] = it.externalId }
                // indexOf returns -1 when the stored filter is null or no longer among the keys,
                // and the checks below fall back to 0, the "ALL" option.
                paymentMethodIndex = paymentMethods.keys.toList().indexOf(OrdersManager.getFilter(ItemType.PAYMENT_METHOD))
                ledgerIndex = ledgers.keys.toList().indexOf(OrdersManager.getFilter(ItemType.LEDGER))
                siteIndex = sites.keys.toList().indexOf(OrdersManager.getFilter(ItemType.SITE))
                terminalIndex = terminals.keys.toList().indexOf(OrdersManager.getFilter(ItemType.TERMINAL))
                if (paymentMethodIndex == -1) paymentMethodIndex = 0
                if (ledgerIndex == -1) ledgerIndex = 0
                if (siteIndex == -1) siteIndex = 0
                if (terminalIndex == -1) terminalIndex = 0
            }
        }
        with(binding.rowTwo) {
            // A row is shown only when it has at least two real options besides "ALL"; the payment
            // row always has at least four entries once the context is present.
            this.container.visibility = if (model.paymentMethods.size > 2) View.VISIBLE else View.GONE
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The number passed to FilterSelectionHandler names the filter row, here 0 for payment
            // methods, independent of the binding's row names.
            recyclerView.adapter = FilterOptionAdapter(model.paymentMethodIndex, model.paymentMethods, FilterSelectionHandler(model, 0))
        }
        with(binding.rowOne) {
            this.container.visibility = if (model.ledgers.size > 2) View.VISIBLE else View.GONE
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = FilterOptionAdapter(model.ledgerIndex, model.ledgers, FilterSelectionHandler(model, 1))
        }
        with(binding.rowThree) {
            this.container.visibility = if (model.sites.size > 2) View.VISIBLE else View.GONE
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = FilterOptionAdapter(model.siteIndex, model.sites, FilterSelectionHandler(model, 2))
        }
        with(binding.rowFour) {
            this.container.visibility = if (model.terminals.size > 2) View.VISIBLE else View.GONE
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = FilterOptionAdapter(model.terminalIndex, model.terminals, FilterSelectionHandler(model, 3))
        }
        binding.imageView.setOnClickListener(ViewClickDispatcher(model, this))
        binding.headerContainer.setModel(ApplyFiltersListener(model, this))
        return binding.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the highlighted position for one row and redraws it when OptionClickListener changes
     * it.
     */
    inner class FilterOptionAdapter(
            var selected: Int,
            val options: Map<String, String>,
            var listener: StyleSelector
    ) : RecyclerView.Adapter<FilterOptionAdapter.OptionViewHolder>() {

        override fun getItemCount() = options.size

        override fun onCreateViewHolder(parent: ViewGroup, i: Int) =
                OptionViewHolder(BaseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(viewHolder: OptionViewHolder, i: Int) {
            with(viewHolder.binding) {
                // Takes the i-th value in insertion order, so position i lines up with the i-th
                // key used by ApplyFiltersListener.
                val s = options.values.toList()[i]
                setLabel(s)
                setSelected(this@FilterOptionAdapter.selected == i)
                setListener(OptionClickListener(this@FilterOptionAdapter, i))
            }
        }

        inner class OptionViewHolder(val binding: BaseItemBinding) : RecyclerView.ViewHolder(binding.root)

    }

    class ApplyFiltersListener(
            private val viewModel: FilterViewModel, private val fragment: FilterSheetFragment
    ) : ClickListener {

        override fun onClick() {
            viewModel.apply {
                // Index 0 is the "ALL" option, which clears the filter
                val filters: MutableMap<ItemType, String?> = mutableMapOf()
                // An index above 0 picks that key, e.g. index 2 in the payment map gives "CASH";
                // index 0 gives null.
                filters[ItemType.PAYMENT_METHOD] = if (paymentMethodIndex > 0) paymentMethods.keys.toList()[paymentMethodIndex] else null
                filters[ItemType.LEDGER] = if (ledgerIndex > 0) ledgers.keys.toList()[ledgerIndex] else null
                filters[ItemType.SITE] = if (siteIndex > 0) sites.keys.toList()[siteIndex] else null
                filters[ItemType.TERMINAL] = if (terminalIndex > 0) terminals.keys.toList()[terminalIndex] else null
                // All four types are written, including nulls, so choosing "ALL" clears a filter
                // that was set before.
                filters.forEach { (key, value) -> OrdersManager.filters[key] = value }
            }
            // Listeners are refreshed after every filter is stored, so they see the full new set
            // at once.
            OrdersManager.refreshListeners()
            fragment.dismiss()
        }

    }

}
