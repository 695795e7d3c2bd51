/*
 * Holds the cart rows, their total in cents and the pending order read at creation.
 */
package app.cart

import androidx.lifecycle.ViewModel
import model.OrderItem
import app.remote.OrdersManager

class CartViewModel : ViewModel() {

    val items = mutableListOf<OrderItem>()
    var total = 0.toLong()

    var order = OrdersManager.pendingOrder
}
