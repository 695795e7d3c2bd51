/*
 * Stores a loaded order group's items and discount in the view model and marks loading done; a
 * null group leaves empty items and no discount.
 */
package app.orderdetails

import com.mividex.pinbox.mpos.ui.order.LoadingState
import app.model.OrderGroup

class OrderLoadedLambda(
	private val viewModel: OrderDetailsViewModel
): (OrderGroup?) -> Unit {
	override fun invoke(group: OrderGroup?) {
		viewModel.items = group?.orderItems ?: emptyList()
		viewModel.summary = group?.discount
		viewModel.state.value = LoadingState.LOADING_DONE
	}
}
