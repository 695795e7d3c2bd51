/*
 * Shows one ledger account's details and sends its buttons to the deposit, withdrawal, counter and
 * period screens. onCreate reads the ledger id from the arguments. onCreateView binds the cached
 * account, wires each click to post a FragmentNavigation on the activity-shared
 * NavigationViewModel, starts loadOpenPeriod and lays a shimmer skeleton over the content. When
 * the open period arrives, loadOpenPeriod swaps the bound model, stops the refresh spinner and
 * fades the skeleton out, using the skeleton view that was kept in container.
 */
package app.ledger.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels

import app.databinding.ReviewBinding
import app.ledger.counter.LedgerCounterFragment
import app.ledger.ui3.LedgerPeriodHistoryFragment
import app.ledger.ui4.LedgerViewModel
import app.sales.ui.ViewAnimations
import app.base.BaseFragment
import app.base.FragmentNavigation
import app.ui.base.NavigationViewModel
import app.ui2.DialogUtils
import app.ui2.ShimmerViews
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.TransactionType
import ledger2.LedgerPeriodFragment
import ledgerevent.LedgerEventFragment

class LedgerDetailsFragment : BaseFragment() {
    private val sharedViewModel: NavigationViewModel by activityViewModels()
    private val ledgerViewModel: LedgerViewModel by activityViewModels()
    /**
     * Stays 0 when there are no arguments or no ledger_id key.
     */
    private var ledgerId: Int = DEFAULT_LEDGER_ID
    /**
     * Holds the skeleton placeholder; it is separate from onCreateView's container parameter,
     * which is why that method writes this.container.
     */
    private var container: ViewGroup? = null
    private lateinit var binding: ReviewBinding

    private fun loadOpenPeriod() {
        // The callback replaces binding.model, which onCreateView set to the account, with the
        // period, and ends a pull-to-refresh.
        ledgerViewModel.loadOpenPeriod(ledgerId) { period ->
            binding.refreshLayout.isRefreshing = false
            binding.model = period

            // Fade out the skeleton placeholder and reveal the loaded content
            val skeleton = container
            val content: View? = binding.buttonLayout
            // The skeleton's fade-out animator goes to ViewAnimations.hideOnEnd together with the
            // skeleton, while the content fades to full alpha and is raised above it.
            skeleton?.animate()?.alpha(0.0f)?.let { ViewAnimations.hideOnEnd(skeleton, it) }
            content?.animate()?.alpha(1.0f)
            content?.bringToFront()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            ledgerId = bundle.getInt("ledger_id", DEFAULT_LEDGER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReviewBinding.inflate(inflater, container, false)

        // This account stays as the bound model until loadOpenPeriod replaces it with the period.
        val account = ledgerViewModel.accountsById[ledgerId]

        binding.viewModel = DialogUtils
        binding.model = account
        binding.refreshLayout.setOnRefreshListener { loadOpenPeriod() }

        // Withdrawal and deposit both open LedgerEventFragment for this ledger, differ only in
        // TransactionType, and pass true as the second FragmentNavigation argument.
        binding.tertiaryButton.setOnClickListener {
            sharedViewModel.navigationEvent.value =
                FragmentNavigation(
                    LedgerEventFragment.newInstance(
                        ledgerId,
                        TransactionType.WITHDRAWAL
                    ), true
                )
        }
        binding.secondaryButton.setOnClickListener {
            sharedViewModel.navigationEvent.value =
                FragmentNavigation(
                    LedgerEventFragment.newInstance(
                        ledgerId,
                        TransactionType.DEPOSIT
                    ), true
                )
        }
        // The period and history screens get the id under the same ledger_id key that onCreate
        // reads.
        binding.firstItem.clickListener = {
            sharedViewModel.navigationEvent.value =
                FragmentNavigation(
                    LedgerPeriodFragment().apply {
                        // The period screens are pushed with the inverse of isTablet, whereas
                        // the event and counter screens always pass true.
                        arguments = bundleOf("ledger_id" to this@LedgerDetailsFragment.ledgerId)
                    }, !isTablet
                )
        }
        binding.secondItem.clickListener = {
            sharedViewModel.navigationEvent.value =
                FragmentNavigation(
                    LedgerPeriodHistoryFragment().apply {
                        arguments = bundleOf("ledger_id" to this@LedgerDetailsFragment.ledgerId)
                    }, !isTablet
                )
        }
        // canEdit is read once when the view is created; a later change does not update this
        // visibility.
        binding.primaryButton.visibility = if (ledgerViewModel.canEdit) View.VISIBLE else View.GONE
        binding.primaryButton.setOnClickListener {
            sharedViewModel.navigationEvent.value =
                FragmentNavigation(
                    LedgerCounterFragment().apply {
                        arguments = bundleOf("ledger_id" to ledgerId)
                    }, true
                )
        }

        loadOpenPeriod()

        // container is set here, after loadOpenPeriod has started, and the load callback reads it
        // when it runs.
        this.container = ShimmerViews.addShimmerPlaceholder(
            binding.layoutRoot,
            mapOf(1 to R.layout.skeleton_order_details)
        )
        // showCrossfade gets the skeleton and buttonLayout, the same pair that loadOpenPeriod
        // fades when the period arrives.
        ShimmerViews.showCrossfade(this.container, binding.buttonLayout)

        return binding.root
    }

    companion object {
        private const val DEFAULT_LEDGER_ID = 0
    }
}
