/*
 * Completes an order-group deletion: once the server accepts it, the group with groupId is removed
 * from OrderGroupManager's published list so observers see it gone, then the caller gets an
 * Outcome.
 */
package app.remote

import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.OrderGroup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeleteOrderGroupCallback(
    private val callback: (Outcome) -> Unit,
    private val groupId: Long
) : Callback<Void> {
    public override fun onFailure(call: Call<Void>, t: Throwable) {
        ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Delete order group FAILED", "Response code: 500")
        callback(Outcome.FAILURE)
    }

    public override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful)  {
            // Works on a copy because the LiveData holds a read-only List; editing a copy and
            // reassigning it is what notifies observers.
            var groups: MutableList<OrderGroup>? = OrderGroupManager.orderGroups.value?.toMutableList()

            // Create list if null
            if (groups == null) groups = mutableListOf()

            // Remove order group
            groups.removeAll { it.id == groupId }
            // setValue must run on the main thread, which holds because Retrofit on Android
            // delivers enqueue callbacks there by default; getOpenOrderGroups uses postValue
            // instead.
            OrderGroupManager.orderGroups.value = groups

            ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Delete order group SUCCESSFUL", "")
            callback(Outcome.SUCCESS)
        } else {
            ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Delete order group FAILED", "Response code: ${response.code()}")
            callback(Outcome.FAILURE)
        }
    }
}
