/*
 * Records a cash event against one ledger. The ledger id and event type come in as fragment
 * arguments and are copied into a LedgerEventViewModel. The submit button reads the entered
 * amount, checks it and passes it to LedgerManager.createEvent with a sign that depends on the
 * type. Request progress is written to the view model's state LiveData, which is observed for the
 * life of the view.
 */
package ledgerevent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.CurrencyFieldBase
import app.remote.LedgerManager
import app.ui.NavigationClickListener
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.TransactionType as EventType
import app.base.BaseFragment
import app.base.ClickListener

class LedgerEventFragment : BaseFragment() {

    lateinit var binding: CurrencyFieldBase
    private lateinit var viewModel: LedgerEventViewModel
    var dialog: AlertDialog? = null

    private var ledgerId: Int = 0
    private var cashChangeType: EventType = EventType.DEPOSIT

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Values go into the arguments Bundle so they survive recreation of the fragment; onCreate
         * reads them back under the same keys.
         */
        fun newInstance(ledgerId: Int, type: EventType): LedgerEventFragment {
            val args = Bundle()
            val fragment = LedgerEventFragment()
            args.putInt("ledger_id", ledgerId)
            args.putSerializable("cash_change_type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, the ledger id stays 0 and the type stays DEPOSIT.
        if (arguments != null) {
            ledgerId = arguments!!.getInt("ledger_id", DEFAULT_INDEX)
            cashChangeType = arguments!!.getSerializable("cash_change_type") as EventType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ledger_event, container, false)
        // The view model is scoped to this fragment, so it and its state outlive a view
        // recreation. The ledger id and type are reassigned to it on every onCreateView.
        viewModel = ViewModelProvider(this).get(LedgerEventViewModel::class.java)
        binding.setAmount(viewModel)

        if (hideNavigation) binding.toolbar.navigationIcon = null
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))

        // The loading dialog is created only while the fragment has a context, and its reference
        // is kept in dialog.
        context?.let {
            dialog = DialogUtils.showLoadingDialog(it)
        }

        viewModel.ledgerId = ledgerId
        viewModel.type = cashChangeType
        binding.setAmount(viewModel)

        binding.buttonBinding.setModel(object : ClickListener {
            override fun onClick() {
                viewModel.amount = binding.amountField.amount
                when {
                    // A zero or negative amount only shows a warning. No request is sent and the
                    // state is left unchanged.
                    viewModel.amount <= 0 -> DialogUtils.showAlertDialog(context,
                        getString(R.string.positive_warning_title),
                        getString(R.string.positive_warning_message),
                        getString(R.string.action_ok)
                    )
                    else -> {
                        // LOADING is set before the request so the observer sees it first. The
                        // callback then sets SUCCESS or FAILED from the result's success flag.
                        viewModel.state.value = LoadState.LOADING
                        LedgerManager.createEvent(
                            ledgerId = viewModel.ledgerId,
                            description = viewModel.description,
                            type = viewModel.type,
                            amount = when (viewModel.type) {
                                // Only deposits keep their sign. Any other type is sent negated,
                                // so 500 entered for a non-deposit event goes out as -500.
                                EventType.DEPOSIT -> viewModel.amount
                                else -> -viewModel.amount
                            },
                            callback = {
                                when {
                                    it.success -> viewModel.state.value = LoadState.SUCCESS
                                    else -> viewModel.state.value = LoadState.FAILED
                                }
                            }
                        )
                    }
                }
            }

        })

        // The observer is bound to the view lifecycle, so it stops receiving state once the view
        // is destroyed.
        viewModel.state.observe(viewLifecycleOwner, MenuItemClickListener(this))

        return binding.root
    }
}
