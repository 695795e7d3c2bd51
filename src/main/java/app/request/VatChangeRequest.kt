package app.request

import s8.b_2

/**
 * vatPercentage defaults to 0 when the caller does not set it.
 */
data class VatChangeRequest(
        @b_2("vat_percentage") var vatPercentage: Int = 0
)
