/*
 * Shows a form for declaring an amount against a ledger and closing its period. The "ledger_id"
 * and "amount" arguments are read in onCreate, and onCreateView copies them into the
 * activity-scoped LedgerViewModel, so onCreate must have run first. After either amount field
 * changes, the two fields split totalAmount between selectedAmount and remainingAmount. Tapping
 * rootItem sets state to LOADING, calls LedgerManager.closePeriod and sets SUCCESS or FAILED from
 * its callback, and LedgerObserver receives each of those changes.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.base.ClickListener
import app.databinding.CurrencyFormBinding2
import app.observer.LedgerObserver
import app.remote.LedgerManager
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import java.util.Date

class LedgerDeclarationFragment: Fragment() {

    companion object {
        const val DEFAULT_LEDGER_ID = 0
    }

    private lateinit var binding: CurrencyFormBinding2

    /**
     * Filled from the arguments in onCreate; a missing key leaves 0, because the Bundle getters
     * default to 0.
     */
    private var ledgerId: Int = 0
    private var amount: Long = 0L

    private val viewModel: LedgerViewModel by activityViewModels()
    var progressDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            ledgerId = bundle.getInt("ledger_id")
            amount = bundle.getLong("amount")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_ledger_declaration,
            container,
            false
        )

        binding.setCurrencyOption(DialogUtils)
        binding.setPaymentAccount(viewModel)

        context?.let {
            progressDialog = DialogUtils.showLoadingDialog(it)
        }

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        // Copies the arguments into the activity-scoped view model so the bound layout and the
        // close-period call read the same values; the outcome of an earlier declaration is cleared
        // so that the observer below does not act on it again.
        viewModel.ledgerId = ledgerId
        // May be null when there is no active item for this id; the close call below then counts
        // its balance as 0.
        viewModel.ledgerBalance = LedgerManager.findActiveItem(ledgerId)
        viewModel.totalAmount = amount
        viewModel.selectedAmount = 0L
        viewModel.remainingAmount = 0L
        viewModel.state.value = LedgerState.NONE
        viewModel.state.observe(viewLifecycleOwner, LedgerObserver(this))

        // Each tap flips the selector's highlight, and contentContainer is shown only while the
        // selector is highlighted.
        binding.limitSelector.setItem(object : ClickListener {
            override fun onClick() {
                binding.limitSelector.setIsHighlighted(!binding.limitSelector.isHighlighted)
                binding.contentContainer.visibility = if (binding.limitSelector.isHighlighted) View.VISIBLE else View.GONE
            }
        })

        // An entry above totalAmount is capped at it, and the other field gets the rest. With
        // totalAmount 10000, an entry of 12000 gives selectedAmount 10000 and remainingAmount 0,
        // while 3000 gives 3000 and 7000. Both fields are rewritten so the capped values show.
        binding.feeField.setListener { skimming: Long ->
            if (skimming > viewModel.totalAmount) {
                viewModel.selectedAmount = viewModel.totalAmount
            } else {
                viewModel.selectedAmount = skimming
            }
            viewModel.remainingAmount = viewModel.totalAmount - viewModel.selectedAmount;
            binding.feeField.amount = viewModel.selectedAmount
            binding.amountField.amount = viewModel.remainingAmount
        }

        // Same as the fee listener with the roles swapped: the entry, capped at totalAmount,
        // becomes remainingAmount, and selectedAmount takes the difference.
        binding.amountField.setListener { difference: Long ->
            if (difference > viewModel.totalAmount) {
                viewModel.remainingAmount = viewModel.totalAmount
            } else {
                viewModel.remainingAmount = difference
            }
            viewModel.selectedAmount = viewModel.totalAmount - viewModel.remainingAmount;
            binding.feeField.amount = viewModel.selectedAmount
            binding.amountField.amount = viewModel.remainingAmount
        }

        binding.rootItem.setClickListener(object : ClickListener {
            override fun onClick() {
                // LOADING is set before the call so the observer sees the request start before its
                // outcome.
                viewModel.state.value = LedgerState.LOADING
                // The third argument is totalAmount minus the active item's balance. For example,
                // 5000 and 4200 give 800, and 5000 alone gives 5000 when there is no active item.
                LedgerManager.closePeriod(
                    viewModel.ledgerId,
                    Date(),
                    viewModel.totalAmount - (viewModel.ledgerBalance?.balance ?: 0L),
                    viewModel.remark,
                    viewModel.remainingAmount,
                ) {
                    if (it.success) {
                        viewModel.state.value = LedgerState.SUCCESS
                    } else {
                        viewModel.state.value = LedgerState.FAILED
                    }
                }
            }
        })

        return binding.root
    }
}
