/*
 * Keeps the open order groups in a LiveData list and wraps each order-group endpoint in an
 * asynchronous Retrofit call that logs its start and result. getOpenOrderGroups publishes the
 * server's list, DeleteOrderGroupCallback removes entries, and findOrderGroupById reads the
 * current snapshot. Create, update, fetch and rename report back through the caller's lambda with
 * an Outcome or an OrderGroup and leave the list alone. Each call builds a fresh OrderGroupApi
 * from Api.client().
 */
package app.remote

import androidx.lifecycle.MutableLiveData
import api.service.Api
import api.service.OrderGroupApi
import api.service.Outcome
import app.logging.ApplicationLogger
import app.model.OrderGroup
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.terminal2.ServerConfig
import app.request.OrderGroupNameRequest

internal object OrderGroupManager {
    /**
     * Holds null until a successful getOpenOrderGroups response has been posted; readers must
     * handle that null, as findOrderGroupById does.
     */
    var orderGroups = MutableLiveData<List<OrderGroup>>()

    /**
     * Linear scan returning the first group whose id matches, or null if none does or nothing is
     * published yet; a list just handed to postValue is not visible here until it is dispatched.
     */
    fun findOrderGroupById(groupId: Long): OrderGroup? {
        val groups = orderGroups.value
        if (groups != null) {
            for (orderGroup in groups) {
                if (orderGroup.id == groupId) {
                    return orderGroup
                }
            }
        }
        return null
    }

    fun getOpenOrderGroups(callback: (Outcome) -> Unit) {
        // When ServerConfig.logging is set, no request is made and the caller gets FAILURE
        // synchronously, before this method returns.
        if (ServerConfig.logging) {
            callback(Outcome.FAILURE)
            return
        }

        // Open log
        ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Getting open order groups...", "")

        // Create request
        val call = Api.client().create(OrderGroupApi::class.java).getOpenOrderGroups()

        // Enqueue request
        call.enqueue(object : Callback<List<OrderGroup>> {
            public override fun onFailure(call: Call<List<OrderGroup>>, t: Throwable) {
                ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Get open order groups FAILED", "Response code: 500")
                callback(Outcome.FAILURE)
            }

            public override fun onResponse(
                call: Call<List<OrderGroup>>,
                response: Response<List<OrderGroup>>
            ) {
                if (response.isSuccessful) {
                    val groups = response.body()
                    // A null body keeps the previously published list; postValue works whichever
                    // thread delivers this callback, and observers receive the list later on the
                    // main thread.
                    if (groups != null) {
                        // Publish the open order groups
                        orderGroups.postValue(groups)
                    }

                    // Log status
                    ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Get open order groups SUCCESSFULL", "")
                    // The caller is told SUCCESS before the posted list is necessarily applied, so
                    // reading orderGroups.value right away may still return the old list.
                    callback(Outcome.SUCCESS)
                } else {
                    ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Get open order groups FAILED", "Response code: ${response.code()}")
                    callback(Outcome.FAILURE)
                }
            }
        })
    }
    /**
     * On success the server-assigned id is copied into the passed-in order, which is handed back,
     * so the caller's object is mutated; null comes back on transport failure, HTTP error or an
     * empty body.
     */
    fun createOrderGroup(order: OrderGroup, callback: (OrderGroup?) -> Unit) {
        // Open log
        ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Creating order group...", "")

        // Create request
        val call = Api.client().create(OrderGroupApi::class.java).createOrderGroup(order)

        // Enqueue request
        call.enqueue(object : Callback<OrderGroup> {
            public override fun onFailure(call: Call<OrderGroup>, t: Throwable) {
                ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Create order group FAILED", "Response code: 500")
                callback(null)
            }

            public override fun onResponse(call: Call<OrderGroup>, response: Response<OrderGroup>) {
                if (response.isSuccessful) {
                    ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Create order group SUCCESSFUL", "")
                    // Only the id is taken from the response; any other fields the server returned
                    // are discarded in favour of the local order.
                    response.body()?.let {
                        order.id = it.id
                        callback(order)
                    } ?: callback(null)
                } else {
                    ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Create order group FAILED", "Response code: ${response.code()}")
                    callback(null)
                }
            }
        })
    }
    /**
     * Sends the whole order keyed by its own id and reports only an Outcome; the published list is
     * left as it is.
     */
    fun updateOrderGroup(order: OrderGroup, callback: (Outcome) -> Unit) {
        // Open log
        ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Updating order group...", "OrderGroupId: ${order.id}")

        // Create request
        val call = Api.client().create(OrderGroupApi::class.java).updateOrderGroup(
            order.id, order)

        // Enqueue request
        call.enqueue(object : Callback<Void> {
            public override fun onFailure(call: Call<Void>, t: Throwable) {
                ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Update order group FAILED", "Response code: 500")
                callback(Outcome.FAILURE)
            }

            public override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Update order group SUCCESSFUL", "")
                    callback(Outcome.SUCCESS)
                } else {
                    ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Update order group FAILED", "Response code: ${response.code()}")
                    callback(Outcome.FAILURE)
                }
            }
        })
    }
    /**
     * Returns the server's copy of one group, or null on any failure or an empty body; nothing
     * local is updated.
     */
    fun getOrderGroup(groupId: Long, callback: (OrderGroup?) -> Unit) {
        // Open log
        ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Getting order group...", "OrderGroupId: ${groupId}")

        // Create request
        val call = Api.client().create(OrderGroupApi::class.java).getOrderGroup(groupId)

        // Enqueue request
        call.enqueue(object : Callback<OrderGroup> {
            public override fun onFailure(call: Call<OrderGroup>, t: Throwable) {
                ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Get order group FAILED", "Response code: 500")
                callback(null)
            }

            public override fun onResponse(call: Call<OrderGroup>, response: Response<OrderGroup>) {
                if (response.isSuccessful) {
                    // The callback runs before the success line is logged, so anything it logs
                    // appears ahead of it.
                    response.body()?.let {
                        callback(it)
                    } ?: callback(null)

                    // Log result
                    ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Get order group SUCCESSFUL", "")
                } else {
                    ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Get order group FAILED", "Response code: ${response.code()}")
                    callback(null)
                }
            }
        })
    }

    /**
     * Sends the group's reference (its name) to the server.
     */
    fun setOrderGroupReference(orderGroup: OrderGroup, callback: (Outcome) -> Unit) {
        // The request body is built from orderGroup.reference alone, and
        // ChangeOrderGroupNameCallback turns the reply into an Outcome without touching the
        // published list.
        ApplicationLogger.instance.onLogMessage(1, "ORDER GROUPS", "Changing order group name...", "OrderGroupId: ${orderGroup.id}")
        Api.client().create(OrderGroupApi::class.java)
            .changeOrderGroupName(orderGroup.id, OrderGroupNameRequest(orderGroup.reference))
            .enqueue(ChangeOrderGroupNameCallback(callback))
    }
}
