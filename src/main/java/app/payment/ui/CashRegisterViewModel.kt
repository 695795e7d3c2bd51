/*
 * Holds cash register toggles, read once from settings when the view model is created, and the
 * order-group save flow. saveOrderGroup publishes LOADING, then builds an OrderGroup with id -1,
 * the stored name and site id, and the cart's items and discount. It passes that group to
 * OrderGroupManager, whose callback sets SAVING_ORDER_GROUP_DONE or, when no group comes back,
 * SAVING_ORDER_GROUP_FAILED.
 */
package app.payment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.OrderGroup
import app.remote.Cart
import app.remote.OrderGroupManager
import app.remote.SettingsManager

class CashRegisterViewModel : ViewModel() {

    // toggles
    var vatEnabled: Boolean = SettingsManager.findSetting("vat_enabled", "")?.isEnabled == true
    var useProducts: Boolean = SettingsManager.findSetting("use_products", "")?.isEnabled == true

    @JvmField
    var enabled: Boolean = true

    /*
     * Order Groups
     */
    var orderName: String = ""
    var siteId: String = ""
    @JvmField
    val state = MutableLiveData<OrderGroupState>().apply { value = OrderGroupState.NONE }
    var ready = true

    fun saveOrderGroup() {
        state.postValue(OrderGroupState.LOADING)

        val orderGroup = OrderGroup(
            -1L,
            orderName,
            null,
            siteId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            orderItems = Cart.cartItems,
            discount = Cart.discount
        )
        // Refresh the open order groups after a successful save
        val callConsumer = object : (OrderGroup?) -> Unit {
            override fun invoke(order: OrderGroup?) {
                if (order != null) {
                    // When this fetch completes, NoOpCallConsumer clears the cart.
                    OrderGroupManager.getOpenOrderGroups(NoOpCallConsumer)
                    state.value = OrderGroupState.SAVING_ORDER_GROUP_DONE
                } else {
                    state.value = OrderGroupState.SAVING_ORDER_GROUP_FAILED
                }
            }
        }
        OrderGroupManager.createOrderGroup(orderGroup, callConsumer)
    }

}
