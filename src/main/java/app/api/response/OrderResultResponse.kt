package app.api.response

import s8.b_2

/**
 * The QR fields are nullable but default to empty strings, so absent and explicit null differ.
 */
data class OrderResultResponse(
    @b_2("id") var id: Long = 0,
    @b_2("transaction_id") var transactionId: String = "",
    @b_2("omnikassa_order_id") var omnikassaOrderId: String = "",
    @b_2("qr_code_id") var qrCodeId: String? = "",
    @b_2("qr_code_url") var qrCodeUrl: String? = ""

)
