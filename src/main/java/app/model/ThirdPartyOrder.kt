/*
 * Holds a third-party order's id, amount, reference and type.
 */
package app.model

data class ThirdPartyOrder(
    val thirdPartyId: String,
    val amount: Int,
    val reference: String,
    val type: String
)
