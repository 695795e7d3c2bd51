/*
 * Holds the order group being shown and its load state, and derives amounts from the group's
 * stored totals. The fragment writes the id and the group. Both getters return zero while no group
 * is loaded.
 */
package app.receipt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.OrderGroup
import app.model.VatRate
import java.math.BigDecimal

class OrderGroupDetailsViewModel : ViewModel() {

    var orderGroupId : Long = 0
    @JvmField
    var orderGroup : OrderGroup? = null

    @JvmField
    val loadState : MutableLiveData<LoadState> = MutableLiveData<LoadState>()
            .apply { value = LoadState.NONE }

    /**
     * Uses the group's own total rather than summing the per-rate amounts.
     */
    fun getTotal() : BigDecimal {
        return orderGroup?.totalAmount ?: BigDecimal.ZERO
    }

    /**
     * type picks a VAT rate, and base picks the base amount over the VAT amount; with base true
     * and no type, bases of 100, 20 and 0 give 120.
     */
    fun getAmountByType(type: VatRate?, base : Boolean) : BigDecimal {
        // Returned unchanged as zero when orderGroup is null.
        var amount = BigDecimal(0)
        orderGroup?.let {
            amount = amount.add(when (type) {
                VatRate.REGULAR -> {
                    if (base) it.totalAmountRegularVatBase else it.totalAmountRegularVat
                }
                VatRate.ZERO -> {
                    if (base) it.totalAmountZeroVatBase else it.totalAmountZeroVat
                }
                VatRate.LOW -> {
                    if (base) it.totalAmountLowVatBase else it.totalAmountLowVat
                }
                // no rate given: sum over all rates
                null -> {
                    if (base) {
                        it.totalAmountRegularVatBase.add(it.totalAmountLowVatBase).add(it.totalAmountZeroVatBase)
                    } else {
                        it.totalAmountRegularVat.add(it.totalAmountLowVat).add(it.totalAmountZeroVat)
                    }
                }
            })
        }
        return amount
    }
}
