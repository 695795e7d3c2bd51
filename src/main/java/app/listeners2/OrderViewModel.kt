package app.listeners2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.ToolbarBinding3
import app.input.ClickHandler
import app.remote.OrderGroupManager
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterFragment

/**
 * Dialog that shows the cash register (in its dialog form) for an open order just loaded into the
 * cart from the order queue. Closing it reloads the open orders, so the queue shows what was
 * changed.
 */
class OrderViewModel : DialogFragment() {

    lateinit var binding: ToolbarBinding3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_register_dialog, container, false)
        binding.toolbar?.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar?.setNavigationOnClickListener(ClickHandler(this))
        childFragmentManager.beginTransaction()
            .replace(R.id.container_main, CashRegisterFragment().apply {
                arguments = Bundle().apply { putBoolean("in_dialog", true) }
            })
            .commit()
        return binding.root
    }

    fun reload() {
        OrderGroupManager.getOpenOrderGroups { }
        dismiss()
    }
}
