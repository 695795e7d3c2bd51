/*
 * Keeps the app's order state in one shared object and routes orders, revenue queries and order
 * searches to the remote API. handleOrder saves an order locally on orderStore and posts it either
 * as a plain order or into its order group. applyOrderResponse then writes the server's ids back
 * onto the order, saves it again and lowers local stock. Revenue totals are fetched per month and
 * cached in ordersByMonth under a year-plus-month key that getMonthOrders reads back. Every query
 * sends the current site, terminal, ledger and payment-method filters, and resetFilters clears
 * them and fires each registered listener.
 */
package app.remote

import android.os.Handler
import android.os.Looper
import api.service.Api
import api.service.OrderApi
import api.service.OrderGroupApi
import api.service.Outcome
import app.api.response.OrderResultResponse
import app.api.response.OrderType
import app.api.response.SearchOrderResponse
import app.logging.ApplicationLogger
import app.model.Order
import app.model.OrderDto
import app.model.OrderGroup
import app.model.Revenue
import app.model.Stock
import app.model.ThirdPartyOrder
import app.viewmodel2.Trigger
import com.google.gson.Gson
import com.mividex.pinbox.mpos.data.db.DataBase
import com.mividex.pinbox.mpos.data.managers.ItemType
import java.math.BigDecimal
import java.util.Calendar
import java.util.concurrent.Executors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object OrdersManager {
    /**
     * Listeners are keyed by caller id, and registerListener keeps the first Trigger stored for an
     * id.
     */
    val listeners = mutableMapOf<Int, Trigger>()
    /**
     * Day revenues per month, keyed by year followed by the 1-based month without padding, so
     * March 2024 (month 2) is "20243" and November 2024 is "202411".
     */
    val ordersByMonth = mutableMapOf<String, List<Revenue>>()
    var pendingOrder: Order? = null
    /**
     * Set by handleOrder to the order being sent.
     */
    var currentOrder: Order? = null
    var currentSession: ThirdPartyOrder? = null
    /**
     * Re-read from OrderGroupManager when handleOrder starts with a grouped order and again when
     * its group request answers or fails.
     */
    var currentOrderGroup: OrderGroup? = null

    /**
     * A null value or a missing key both mean no filter for that ItemType; getFilter returns null
     * in either case.
     */
    var filters = mutableMapOf<ItemType, String?>()

    /**
     * The local order store's writes and the order sync run one after the other on this thread,
     * so a sent order is never removed before its last save has run.
     */
    val orderStore = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * The callback gets the order, with server fields filled in when a response body arrives,
     * unchanged on an empty body or the failure branch, or null on a transport failure. The order
     * is mutated in place by applyOrderResponse.
     */
    fun handleOrder(order: Order, callback: (Order?) -> Unit) {
        currentOrder = order
        // orderGroupId selects both the group lookup here and the endpoint below.
        if (order.orderGroupId != null) {
            currentOrderGroup = OrderGroupManager.findOrderGroupById(order.orderGroupId!!.toLong())
        }
        // currentOrder was just set to a non-null order, so the let branch runs; the trailing
        // elvis only answers null if it reads null here.
        currentOrder?.let {
            // The first local save is queued on orderStore before the request is sent, so the
            // later save in applyOrderResponse runs after it on the same thread.
            GlobalScope.launch(orderStore) {
                DataBase.instance!!.tertiaryDao.insert(it) // save order locally
            }
            // Orders without a group go to OrderApi; grouped orders go to OrderGroupApi with the
            // group id.
            if (order.orderGroupId == null) {
                ApplicationLogger.onLogMessage(1, "ORDER", "Creating order in order...")
                Api.createClient().create(OrderApi::class.java)
                    .createOrder(it).enqueue(object : Callback<OrderResultResponse> {
                        override fun onFailure(call: Call<OrderResultResponse>, t: Throwable) {
                            ApplicationLogger.onLogMessage(
                                1,
                                "ORDER",
                                "Handle order FAILED",
                                "Response code: 500"
                            )
                            callback(null)
                        }

                        override fun onResponse(
                            call: Call<OrderResultResponse>,
                            response: Response<OrderResultResponse>
                        ) {
                            // With a body, the server's ids are applied before the callback;
                            // without one, the caller still gets the order, but no server fields
                            // have been set on it.
                            check(call, response) {
                                response.body()?.run {
                                    ApplicationLogger.onLogMessage(
                                        1,
                                        "ORDER",
                                        message = "Handle order SUCCESSFUL"
                                    )
                                    applyOrderResponse(it, this)
                                    callback(it)
                                } ?: run {
                                    ApplicationLogger.onLogMessage(
                                        1,
                                        "ORDER",
                                        "Handle order SUCCESSFUL",
                                        "Response code: ${response.raw().code}"
                                    )
                                    callback(it)
                                }
                            } failure {
                                ApplicationLogger.onLogMessage(
                                    1,
                                    "ORDER",
                                    "Handle order FAILED",
                                    "Response code: ${response.raw().code}"
                                )
                                // The failure branch hands back the same order rather than null,
                                // so only a transport failure yields null.
                                callback(it)
                            }
                        }
                    })
            } else {
                val id = order.orderGroupId!!.toLong()
                ApplicationLogger.onLogMessage(
                    1,
                    "ORDER",
                    "Handling order from order group..."
                )
                Api.createClient().create(OrderGroupApi::class.java).createOrder(id, it)
                    .enqueue(object : Callback<OrderResultResponse> {
                        override fun onResponse(
                            call: Call<OrderResultResponse>,
                            response: Response<OrderResultResponse>
                        ) {
                            // The group is re-read on every HTTP response, before the body is
                            // examined.
                            currentOrderGroup = OrderGroupManager.findOrderGroupById(id)

                            check(call, response) {
                                response.body()?.run {
                                    ApplicationLogger.onLogMessage(
                                        1,
                                        "ORDER",
                                        message = "Handle order from order group SUCCESSFUL"
                                    )
                                    applyOrderResponse(it, this)
                                    // After a successful group order, the callback waits until the
                                    // open order groups have been reloaded; the reload result
                                    // itself is ignored.
                                    OrderGroupManager.getOpenOrderGroups { _ ->
                                        callback(it)
                                    }
                                } ?: run {
                                    ApplicationLogger.onLogMessage(
                                        1,
                                        "ORDER",
                                        "Handle order from order group SUCCESSFUL",
                                        "Response code: ${response.raw().code}"
                                    )
                                    callback(it)
                                }
                            } failure {
                                ApplicationLogger.onLogMessage(
                                    1,
                                    "ORDER",
                                    "Handle order from order group FAILED",
                                    "Response code: ${response.raw().code}"
                                )
                                callback(it)
                            }
                        }

                        override fun onFailure(call: Call<OrderResultResponse>, t: Throwable) {
                            // On a transport failure the group is re-read from the order's own
                            // orderGroupId, and null is returned.
                            it.orderGroupId?.let { groupId ->
                                currentOrderGroup = OrderGroupManager.findOrderGroupById(groupId.toLong())
                            }
                            ApplicationLogger.onLogMessage(
                                1,
                                "ORDER",
                                "Handle order from order group FAILED",
                                "Response code: 500"
                            )
                            callback(null)
                        }
                    })
            }
        } ?: run { callback(null) }
    }

    /**
     * Copies the server's id, transactionId and QR code fields onto the order in place, queues a
     * second local save on orderStore, and then adjusts stock for sales.
     */
    fun applyOrderResponse(order: Order, orderResultResponse: OrderResultResponse) {
        order.id = orderResultResponse.id
        order.transactionId = orderResultResponse.transactionId
        order.qrCodeId = orderResultResponse.qrCodeId
        order.qrCodeUrl = orderResultResponse.qrCodeUrl

        GlobalScope.launch(orderStore) {
            DataBase.instance!!.tertiaryDao.insert(order)
        }

        // A negative sale price skips the stock step, so stock is not reduced; zero still passes,
        // because only amounts below zero return.
        if (order.salePrice.amount < BigDecimal.ZERO) return

        //Updating local stock
        val stockToUpdate = mutableListOf<Stock>()
        // Items with no productId, or whose stock is not found for the order's site, are skipped;
        // for example, available 10 and quantity 3 leaves 7.
        order.orderItems?.forEach { oi ->
            oi.productId?.let { productId ->
                StockManager.findStock(order.siteId, productId.toInt())?.let { stock ->
                    stock.available -= oi.quantity
                    // Stock is queued on StockManager.pendingStock, not on stockToUpdate, so
                    // stockToUpdate stays empty and the updateStock call below is never reached
                    // from this loop.
                    StockManager.pendingStock.add(stock)
                }
            }
        }
        if (stockToUpdate.isNotEmpty()) {
            StockManager.updateStock(order.siteId) {}
        }
    }

    /**
     * Places a new order: it is saved locally and posted by handleOrder, and the callback gets
     * what handleOrder reports once the order groups it reloads are published (postValue hands
     * them to the main thread first), so the caller finds the group as it is after this order.
     */
    fun placeOrder(order: Order, callback: (Order?) -> Unit) {
        // The Handler post puts every answer, including a null one, on the main thread after the
        // work already queued there.
        handleOrder(order) { placed -> Handler(Looper.getMainLooper()).post { callback(placed) } }
    }

    /**
     * Starts re-sending the orders kept in the local database, one after the other.
     */
    fun startOrderSync() {
        // Running on orderStore means the sync starts only after the local saves already queued
        // there, and saves queued later wait behind it.
        GlobalScope.launch(orderStore) {
            syncOrders()
        }
    }

    /**
     * Searches orders and order groups by reference within the dates.
     */
    fun searchOrders(reference: String, startDate: String, endDate: String, callback: (List<SearchOrderResponse>) -> Unit) {
        // Goes through getOrderGroups, so the active filters are sent with the search as well.
        getOrderGroups(reference, startDate, endDate, callback)
    }

    /**
     * The cached day revenues of a month (0-based month), empty until getMonthRevenue has loaded it.
     */
    fun revenuesForMonth(month: Int, year: Int): List<Revenue> = getMonthOrders(month, year)

    /**
     * Builds the same key as getMonthRevenue: month 0 of 2024 reads "20241". A month not yet
     * loaded gives an empty list.
     */
    fun getMonthOrders(month: Int, year: Int): List<Revenue> {
        val key = "$year${month + 1}"

        return ordersByMonth[key]?.let { it } ?: emptyList()
    }

    /**
     * Asks the server for the totals of one whole month and caches them, sorted newest first, for
     * getMonthOrders. The month is 0-based, as in Calendar.
     */
    fun getMonthRevenue(month: Int, year: Int, callback: (outcome: Outcome) -> Unit) {
        ApplicationLogger.onLogMessage(1, "ORDER", "Getting month revenue...", "Month: $month, Year: $year")
        Calendar.getInstance().let {
            // The day is set to 1 before the month, so a current day such as the 31st cannot push
            // a shorter month like February into the next one.
            it.set(Calendar.DAY_OF_MONTH, 1)
            it.set(Calendar.MONTH, month)
            it.set(Calendar.YEAR, year)

            // Dates are not zero-padded: month 1 of 2024 gives "2024-2-1" to "2024-2-29", because
            // getActualMaximum follows the leap year.
            val startDate = "${it.get(Calendar.YEAR)}-${it.get(Calendar.MONTH) + 1}-${it.getActualMinimum(
                Calendar.DAY_OF_MONTH
            )}"
            val endDate = "${it.get(Calendar.YEAR)}-${it.get(Calendar.MONTH) + 1}-${it.getActualMaximum(
                Calendar.DAY_OF_MONTH
            )}"

            // Compares o2 to o1, so later dates sort first.
            class MonthRevenueComparator : Comparator<Revenue> {
                override fun compare(o1: Revenue, o2: Revenue): Int {
                    return compareValues(o2.parseDate(), o1.parseDate())
                }
            }

            Api.createClient().create(OrderApi::class.java)
                .getOrderTotals(null, null, startDate, endDate, getFilter(ItemType.SITE), getFilter(
                    ItemType.TERMINAL), getFilter(ItemType.LEDGER), getFilter(ItemType.PAYMENT_METHOD))
                .enqueue(object : Callback<List<Revenue>> {
                    override fun onResponse(
                        call: Call<List<Revenue>>,
                        response: Response<List<Revenue>>
                    ) {
                        check(call, response) {
                            response.body()?.let {
                                val key = "$year${month + 1}"
                                // The key matches getMonthOrders; a null body leaves the cache as
                                // it was, but SUCCESS is still reported.
                                ordersByMonth[key] = it.sortedWith(MonthRevenueComparator())
                            }
                            ApplicationLogger.onLogMessage(1, "ORDER", message = "Get month revenue SUCCESSFUL")
                            callback.invoke(Outcome.SUCCESS)
                        } failure {
                                ApplicationLogger.onLogMessage(
                                    1,
                                    "ORDER",
                                    "Get month revenue FAILED",
                                    "Response code: ${response.raw().code}"
                                )
                                callback.invoke(Outcome.FAILURE)
                        }
                    }

                    // A transport failure leaves any earlier cached data for the month in place.
                    override fun onFailure(call: Call<List<Revenue>>, t: Throwable) {
                        ApplicationLogger.onLogMessage(1, "ORDER", "Get month revenue FAILED", "Response code: 500")
                        callback.invoke(Outcome.FAILURE)
                    }

                })
        }
    }

    /**
     * limit and offset are passed through unchanged and may be null. Every OrderDto in the body is
     * converted with toOrder, in server order.
     */
    fun getOrders(startDate: String, endDate: String, limit: Int?, offset: Int?, callback: (List<Order>)-> Unit){
        ApplicationLogger.onLogMessage(1, "ORDER", "Getting orders...", "Start date: $startDate, End date: $endDate")
        Api.createClient().create(OrderApi::class.java).getOrders(limit, offset, startDate, endDate,
            getFilter(ItemType.SITE),getFilter(ItemType.TERMINAL),getFilter(ItemType.LEDGER), getFilter(ItemType.PAYMENT_METHOD))
            .enqueue(object : Callback<List<OrderDto>> {
                override fun onResponse(
                    call: Call<List<OrderDto>>,
                    response: Response<List<OrderDto>>
                ) {
                    check(call, response, {
                        val orders = mutableListOf<Order>()
                        response.body()?.let {
                            it.forEach {
                                orders.add(it.toOrder())
                            }
                        }
                        ApplicationLogger.onLogMessage(1, "ORDER", message = "Getting orders SUCCESSFUL")

                        callback.invoke(orders)
                    }) failure {
                        ApplicationLogger.onLogMessage(1, "ORDER", "Getting orders FAILED", "Response code: ${response.raw().code}")
                        // Both failure paths answer with an empty list, so the caller cannot tell
                        // a failure from a range with no orders.
                        callback.invoke(emptyList())
                    }
                }

                override fun onFailure(call: Call<List<OrderDto>>, t: Throwable) {
                    ApplicationLogger.onLogMessage(1, "ORDER", "Getting orders FAILED", "Response code: 500")
                    callback.invoke(emptyList())
                }
            })
    }

    /**
     * The body is read raw because one JSON array mixes orders and order groups, told apart by
     * each element's response_type field.
     */
    fun getOrderGroups(reference: String, startDate: String, endDate: String, callback: (List<SearchOrderResponse>) -> Unit) {
        Api.createClient().create(OrderApi::class.java)
            .searchOrders(startDate, endDate, reference,
                getFilter(ItemType.SITE), getFilter(ItemType.TERMINAL),
                getFilter(ItemType.LEDGER), getFilter(ItemType.PAYMENT_METHOD)
            )
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    check(call, response) {
                        response.body()?.let {
                            val items = mutableListOf<SearchOrderResponse>()
                            // string() consumes the body, so it is read once here and parsed as a
                            // JSON array.
                            val body = JSONArray(it.string())
                            if (body.length() > 0) {
                                for (i in 0 until body.length()) {
                                    // Each element is serialized back to text so that Gson can map
                                    // it onto Order or OrderGroup.
                                    val jsonObj = JSONObject(body.get(i).toString())
                                    val type = jsonObj.get("response_type").toString()

                                    // Elements whose response_type is neither ORDER nor
                                    // ORDER_GROUP are dropped silently.
                                    when (type) {
                                        OrderType.ORDER.name -> {
                                            val order =
                                                Gson().fromJson<Order>(jsonObj.toString(), Order::class.java)
                                            order.let {
                                                // Orders fill only the order slot of
                                                // SearchOrderResponse, and groups fill only the
                                                // group slot.
                                                items.add(SearchOrderResponse(type, order, null))
                                            }
                                        }
                                        OrderType.ORDER_GROUP.name -> {
                                            val ordersGroup = Gson().fromJson(
                                                jsonObj.toString(),
                                                OrderGroup::class.java
                                            )
                                            ordersGroup.let {
                                                items.add(SearchOrderResponse(type, null, ordersGroup))
                                            }
                                        }
                                    }
                                }
                            }
                            // Results keep the server's order; an empty array yields an empty
                            // list.
                            callback.invoke(items)
                        } ?: run {
                            callback.invoke(emptyList())
                        }
                    } failure {
                        callback.invoke(emptyList())
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    // A null body, the failure branch and a transport failure all answer with an
                    // empty list.
                    callback.invoke(emptyList())
                }

            })
    }

    /**
     * Notifies listeners of changes.
     */
    fun refreshListeners() {
        // Fires each Trigger in registration order, because mutableMapOf keeps insertion order.
        listeners.forEach {
            it.value.fire()
        }
    }

    /**
     * Register to listen to changes in the search criteria.
     */
    fun registerListener(id: Int, listener: Trigger) {
        // A second registration under an existing id is ignored; unregister first to replace it.
        if (!listeners.containsKey(id)) {
            listeners[id] = listener
        }
    }

    /**
     * Unregister a listener from listening to changes in the search criteria.
     */
    fun unregisterListener(id: Int) {
        listeners.remove(id)
    }

    /**
     * Only non-null values count, so SITE "3" with TERMINAL null gives 1.
     */
    fun countActiveFilters(): Int {
        var counter = 0

        filters.forEach{
            if(it.value != null)
                counter++
        }

        return counter
    }

    fun getFilter(type: ItemType): String? = filters[type]

    fun resetFilters() {
        // Swaps in a new empty map, so every getFilter call returns null afterwards, and then
        // notifies the listeners.
        filters = mutableMapOf()
        refreshListeners()
    }
}
