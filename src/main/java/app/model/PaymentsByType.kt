/*
 * Gson-mapped summary for one payment type: its order count, its total and a VAT breakdown held in
 * a nested VatValues.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

internal data class PaymentsByType constructor(
        @SerializedName("type")
        val type: String,
        @SerializedName("orders")
        val orders: Int,
        @SerializedName("total")
        val total: BigDecimal,
        @SerializedName("vat_values")
        val vatValues: VatValues
)
