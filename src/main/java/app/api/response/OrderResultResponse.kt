/*
 * Gson-mapped result of placing an order: a numeric id plus transaction, payment-order and QR
 * identifiers, where an explicit JSON null can replace the QR fields' empty defaults.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class OrderResultResponse(
    @SerializedName("id") var id: Long = 0,
    @SerializedName("transaction_id") var transactionId: String = "",
    @SerializedName("omnikassa_order_id") var omnikassaOrderId: String = "",
    @SerializedName("qr_code_id") var qrCodeId: String? = "",
    @SerializedName("qr_code_url") var qrCodeUrl: String? = ""

)
