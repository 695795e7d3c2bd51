/*
 * Keeps checkout state for the shared Cart. sumAmounts totals the VAT of cart items. saveOrder
 * either updates the cart's active order group or creates a new one through OrderGroupManager. On
 * the success path, each callback chain refetches open order groups, clears the cart and reports a
 * Boolean to the caller.
 */
package app.payment

import androidx.lifecycle.ViewModel
import app.model.OrderGroup
import app.model.VatRate
import app.remote.Cart
import app.remote.OrderGroupManager
import java.math.BigDecimal

class CheckoutViewModel : ViewModel() {
  
  var isBusy: Boolean = false
  var customerName: String = ""
  var customerNote: String = ""
  var defaultAmount: String = Cart.activeOrder?.reference ?: ""
  var orderNumber: String = ""
  
  /**
   * With a null vatRate, the VAT of every item is added; otherwise only items whose price has that
   * rate count. Example: items at rates A and B with VAT 2 and 3 give 5 for null and 2 for A.
   */
  internal fun sumAmounts(vatRate: VatRate?, forConnectivity: Boolean = false): BigDecimal {
    var sum = BigDecimal.ZERO
    for (item in Cart.cartItems) {
      vatRate?.let { rate ->
        if (rate == item.price.vatRate) {
          sum = sum.add(item.price.calculateVat(item.quantity, forConnectivity))
        }
      } ?: run {
        sum = sum.add(item.price.calculateVat(item.quantity, forConnectivity))
      }
    }
    return sum
  }
  
  fun saveOrder(callback: (Boolean) -> Unit) {
    Cart.activeOrder?.let {
      val safeCallback = OrderResultCallback(callback)
      it.reference = defaultAmount
      it.orderItems = Cart.cartItems
      it.discount = Cart.discount
      OrderGroupManager.updateOrderGroup(it, OnCheckResult(safeCallback))
    } ?: run {
      val safeCallback = PaymentResultCallback(callback)
      // New groups get id -1L. The reference takes customerName, else defaultAmount, else
      // customerNote, so empty values fall back in that order.
      val orderGroup = OrderGroup(
        id = -1L,
        reference = if (customerName.isNotEmpty()) customerName
        else if (defaultAmount.isNotEmpty()) defaultAmount
        else customerNote,
        siteId = orderNumber,
        orderItems = Cart.cartItems,
        discount = Cart.discount
      )
      OrderGroupManager.createOrderGroup(orderGroup, PaymentCheckHandler(safeCallback))
    }
  }
  
  class OrderResultCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
      callback.invoke(result)
    }
  }
  
  class PaymentResultCallback(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
      callback.invoke(result)
    }
  }
}
