/*
 * Lets the user reach a euro cash total either by counting coins and notes or by typing one
 * amount, then passes that total to the declaration screen. onCreateView builds one quantity
 * selector per denomination, and both the selectors and the typed field write into the
 * activity-scoped TotalViewModel quantities map, keyed by cent value, before calling updateTotal
 * to redraw the title and the Next state. The editingAmount flag records which input owns the map,
 * and switching input clears the map and resets the other input first. The header click pops this
 * screen and posts navigation carrying ledger_id and the total in cents.
 */
package app.ledger.counter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.base.ClickListener
import app.base.FragmentNavigation
import app.ledger.ui4.LedgerViewModel
import app.ui.base.NavigationViewModel
import app.databinding.CurrencyFormBinding
import app.databinding.QuantitySelectorBinding
import app.input.ClickHandler
import app.model.CurrencyFormats
import app.productview.QuantityListener
import app.ui.LedgerDeclarationFragment
import com.mividex.pinbox.mpos.R
import java.util.Currency

class LedgerCounterFragment : Fragment() {
    private lateinit var binding: CurrencyFormBinding
    /**
     * Read from the "ledger_id" argument and forwarded unchanged to the declaration screen.
     */
    private var ledgerId = 0
    /**
     * True while the typed amount owns the quantities map; false while coins and notes are being
     * counted.
     */
    private var editingAmount = false

    private val ledgerViewModel by activityViewModels<NavigationViewModel>()
    /**
     * Activity-scoped, so its quantities map outlives this fragment's views.
     */
    private val counterViewModel by activityViewModels<TotalViewModel>()

    /**
     * One binding per denomination, in the same order; used to zero every selector when the typed
     * amount takes over.
     */
    private val itemBindings = mutableListOf<QuantitySelectorBinding>()

    /**
     * Values are in cents, from 1 to 50000, and are Long so they can serve directly as map keys;
     * quantity seeds each selector's start value.
     */
    private val denominations = listOf(
        CountModel(R.drawable.euro_1_cent, R.string.euro_1_cent, 1, 0),
        CountModel(R.drawable.euro_2_cent, R.string.euro_2_cent, 2, 0),
        CountModel(R.drawable.euro_5_cent, R.string.euro_5_cent, 5, 0),
        CountModel(R.drawable.euro_10_cent, R.string.euro_10_cent, 10, 0),
        CountModel(R.drawable.euro_20_cent, R.string.euro_20_cent, 20, 0),
        CountModel(R.drawable.euro_50_cent, R.string.euro_50_cent, 50, 0),
        CountModel(R.drawable.euro_1, R.string.euro_1, 100, 0),
        CountModel(R.drawable.euro_2, R.string.euro_2, 200, 0),
        CountModel(R.drawable.euro_5, R.string.euro_5, 500, 0),
        CountModel(R.drawable.euro_10, R.string.euro_10, 1000, 0),
        CountModel(R.drawable.euro_20, R.string.euro_20, 2000, 0),
        CountModel(R.drawable.euro_50, R.string.euro_50, 5000, 0),
        CountModel(R.drawable.euro_100, R.string.euro_100, 10000, 0),
        CountModel(R.drawable.euro_200, R.string.euro_200, 20000, 0),
        CountModel(R.drawable.euro_500, R.string.euro_500, 50000, 0)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // A missing key falls back to DEFAULT_LEDGER_ID, so ledgerId is 0 when no arguments
            // arrive.
            ledgerId = args.getInt("ledger_id", DEFAULT_LEDGER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CurrencyFormBinding.inflate(
            inflater,
            container,
            false
        )
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))

        // Indices 0 to 7 (1 cent to 2 euro) go into footerContainer; the 5 to 500 euro entries go
        // into bodyContainer.
        for ((i, obj) in denominations.withIndex()) {
            val itemBinding = QuantitySelectorBinding.inflate(
                inflater, container, false
            )
            itemBindings.add(itemBinding)
            val ctx = context
            // The icon is only set while the fragment has a context.
            if (ctx != null) itemBinding.setIcon(ContextCompat.getDrawable(ctx, obj.image))
            itemBinding.setLabel(getString(obj.price))
            if (i < 8) binding.footerContainer.addView(itemBinding.root) else binding.bodyContainer.addView(
                itemBinding.root
            )
            // Tapping the row adds one to the selector through applyValue.
            itemBinding.setProduct(object : ClickListener {
                override fun onClick() {
                    val selector = itemBinding.quantitySelector
                    selector.applyValue(selector.value + 1)
                }
            })
            val selector = itemBinding.quantitySelector
            selector.setValueState(obj.quantity)
            selector.listener = (object : QuantityListener {
                override fun onQuantityChanged(quantity: Int) {
                    // The first count after a typed amount empties the map and the field, hides
                    // the keyboard and leaves amount mode, so the typed amount is not mixed with
                    // counted coins.
                    if (editingAmount) {
                        counterViewModel.quantities.clear()
                        val field = binding.currencyField
                        field.amount = 0
                        field.text = ""
                        field.showBorder = false
                        field.binding.editText.setText("")
                        val ctx = field.getContext()
                        field.clearFocus()
                        if (ctx != null) {
                            val imm =
                                ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(field.getWindowToken(), 0)
                        }
                        updateTotal()
                        editingAmount = false
                    }
                    // Keyed by cent value: three 2-euro coins store 200 -> 3; a quantity of 0 is
                    // stored as 0, not removed.
                    counterViewModel.quantities[obj.value] = quantity
                    updateTotal()
                }

                // Deselecting has no effect on the count.
                override fun onDeselect() {
                }
            })
        }
        // The amount is cast to Long, so any other type throws here.
        binding.currencyField.setListener { amount ->
            val value = amount as Long
            // The map clear and selector resets run before editingAmount becomes true, so the
            // selector listener's amount-mode branch does not run for these resets.
            if (!editingAmount) {
                counterViewModel.quantities.clear()
                for (itemBinding in itemBindings) {
                    val selector = itemBinding.quantitySelector
                    selector.setValueState(0)
                }
                updateTotal()
                editingAmount = true
            }
            // Cleared on every change so only the latest typed value remains, stored as a single
            // entry with count 1.
            counterViewModel.quantities.clear()
            counterViewModel.quantities[value] = 1
            updateTotal()
        }
        binding.header.setModel(object : ClickListener {
            override fun onClick() {
                // The screen is popped first; the declaration screen then arrives through the
                // posted navigation event.
                parentFragmentManager.popBackStack()
                val events = ledgerViewModel.navigationEvent
                val ledgerId = ledgerId
                val total: Long = counterViewModel.total()
                val bundle = Bundle()
                bundle.putInt("ledger_id", ledgerId)
                // The total in cents, the same value updateTotal divides by 100 for display.
                bundle.putLong("amount", total)
                val fragment: Fragment = LedgerDeclarationFragment()
                fragment.setArguments(bundle)
                events.postValue(FragmentNavigation(fragment, true))
            }
        })
        // Initial draw so the title and the Next state match whatever the map already holds.
        updateTotal()
        return binding.root
    }

    /**
     * Formats total() / 100.0 with the "nl" locale format and the EUR currency, so a total of 1250
     * cents is shown as 12.50 euro in that locale's style.
     */
    fun updateTotal() {
        binding.titleView.text = CurrencyFormats.createLocaleFormat(
            "nl",
            2, 10
        )
            .also { it.currency = Currency.getInstance("EUR") }
            .format(counterViewModel.total() / 100.0)
        // Next is enabled once something has been counted.
        binding.header.setDisabled(counterViewModel.total() == 0L)
    }

    companion object {
        /**
         * Used when the arguments carry no "ledger_id".
         */
        const val DEFAULT_LEDGER_ID: Int = 0
    }
}
