/*
 * Shows an info card sheet, bound with itself as the model, that offers to confirm or to add to an
 * existing order through the companion callbacks. Those callbacks must be assigned before either
 * action runs. Add-to-order opens the queue when some order group has no closed amount. Otherwise
 * an alert offers to name the order instead. Each path dismisses the sheet.
 */
package order.safe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.InfoCardBinding
import app.model.OrderGroup
import app.remote.OrderGroupManager
import app.base.BaseSheetFragment
import app.ui2.DialogUtils
import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.R

class SafeOrderSheet : BaseSheetFragment(), SafeOrderActions {

	companion object {
		/**
		 * These are shared by all instances and are lateinit, so an action fired before they are
		 * assigned throws.
		 */
		lateinit var orderNameAction: (Boolean) -> Unit
		lateinit var openQueueAction: () -> Unit
	}

	private lateinit var binding: InfoCardBinding

	override fun onConfirm() {
		orderNameAction(true)
		dismiss()
	}

	override fun onAddToOrder() {
		val orderGroups : Collection<OrderGroup>? = OrderGroupManager.orderGroups.value

		if (orderGroups.isNullOrEmpty()) {
			DialogUtils.showAlertDialog(requireContext(),getString(R.string.add_to_order_not_possible_title), getString(R.string.add_to_order_not_possible_description),
				getString(R.string.add_to_order_not_possible_possitive), getString(R.string.cancel), callback = object : BooleanCallback {
				override fun onResult(result: Boolean) {
					if(result){
						orderNameAction(true)
					}
				}
			})

			// The alert is shown before the sheet dismisses, and its callback goes through the
			// companion callback rather than through this sheet.
			dismiss()
			return
		}

		val activeOrderGroups = OrderGroupManager.orderGroups.value?.filter { !it.hasClosedAmount()}
		if (activeOrderGroups == null) {
			openQueueAction()
		} else if (activeOrderGroups.isEmpty()) {
			// Reached when groups exist but every one of them reports a closed amount.
			DialogUtils.showAlertDialog(requireContext(),getString(R.string.add_to_order_not_possible_title), getString(R.string.add_to_order_not_possible_only_partialpaid_orders_description),
				getString(R.string.add_to_order_not_possible_possitive), getString(R.string.cancel), callback = object : BooleanCallback {
				override fun onResult(result: Boolean) {
					if(result){
						orderNameAction(true)
					}
				}
			})

		} else {
			openQueueAction()
		}
		dismiss()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = InfoCardBinding.inflate(inflater, container, false)
		binding.setInfoModel(this)
		return binding.root
	}

}
