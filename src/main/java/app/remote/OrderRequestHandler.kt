package app.remote

import app.model.ErrorCode
import app.model.ResultInfo
import app.model.Order

/**
 * When the result is null, the handler resends OrderRequestManager.orderRequest, not the order it was
 * given. When offline, it reports BACKEND_OFFLINE and clears busy instead.
 */
class OrderRequestHandler(private val orderRequest: Order, private val online: Boolean) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        val order = result as Order?;

        if (order == null) {
            if (online) {
                OrderRequestManager.sendOrder(OrderRequestManager.orderRequest);
            } else {
                OrderRequestManager.currentUser?.onItemSelected(ResultInfo(ErrorCode.BACKEND_OFFLINE, ""));
                OrderRequestManager.busy = false;
            }
        } else {
            OrderRequestManager.sendOrder(orderRequest);
        }
    }
}
