/*
 * Holds the loaded order, its items, its discount summary and a loading state for the order
 * details screen. It also sums VAT amounts or VAT bases from the order's sale price.
 */
package app.orderdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mividex.pinbox.mpos.ui.order.LoadingState
import java.math.BigDecimal
import app.model.Discount
import app.model.Order
import model.OrderItem
import app.model.VatRate

class OrderDetailsViewModel : ViewModel() {

	var state = MutableLiveData<LoadingState>()
	@JvmField
	var order:Order? = null
	@JvmField
	var items: List<OrderItem> = emptyList()
	@JvmField
	var summary: Discount? = null
	var orderId:Long = 0L
	@JvmField
	var afterPay = false

	init {
		// Observers see NONE before any load finishes.
		state.value = LoadingState.NONE
	}

	/**
	 * Returns 0 while no order is loaded, and base picks base amounts over VAT amounts. With rate
	 * null and base true, bases of 10, 5 and 0 give 15; with LOW and base false, only vatLow is
	 * returned.
	 */
	fun calculateTotal(vatRate: VatRate?, base: Boolean): BigDecimal {
		var currentTotal = BigDecimal(0)
		order?.let { ongoing ->
			// without a rate the amounts of all rates are summed
			currentTotal = currentTotal.add(if (vatRate == null) {
				if (base) {
					ongoing.salePrice.vatRegularBase.add(ongoing.salePrice.vatLowBase).add(ongoing.salePrice.vatZeroBase)
				} else {
					ongoing.salePrice.vatRegular.add(ongoing.salePrice.vatLow).add(ongoing.salePrice.vatZero)
				}
			} else {
				when (vatRate) {
					VatRate.ZERO -> if (base) ongoing.salePrice.vatZeroBase else ongoing.salePrice.vatZero
					VatRate.LOW -> if (base) ongoing.salePrice.vatLowBase else ongoing.salePrice.vatLow
					VatRate.REGULAR -> if (base) ongoing.salePrice.vatRegularBase else ongoing.salePrice.vatRegular
				}
			})
		}
		return currentTotal
	}
}
