/*
 * Receives a loaded order DTO and stores its converted order on the view model. If the order has a
 * group id, loading continues through OrderGroupManager; otherwise items and discount summary are
 * filled and loading is marked done.
 */
package app.orderdetails

import app.model.OrderDto
import app.remote.OrderGroupManager
import com.mividex.pinbox.mpos.ui.order.LoadingState

class ResultObserver(val viewModel: OrderDetailsViewModel) : (OrderDto?) -> Unit {

    override fun invoke(result: OrderDto?) {
        viewModel.order = result?.toOrder()

        if (viewModel.order?.orderGroupId != null) {
            OrderGroupManager.getOrderGroup(viewModel.order?.orderGroupId!!.toLong(), OrderLoadedLambda(viewModel))
        } else {
            viewModel.items = viewModel.order?.orderItems ?: emptyList()
            viewModel.summary = viewModel.order?.discount
            viewModel.state.value = LoadingState.LOADING_DONE
        }
    }

}
