/*
 * LedgerEvent is one dated, user-attributed ledger action with an amount and remark. Its action
 * string is matched case-insensitively to a label resource and to a TransactionType constant.
 */
package app.model

import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.TransactionType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class LedgerEvent(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("value") var amount: Long,
    @SerializedName("username") val userName: String,
    @SerializedName("action") val type: String,
    @SerializedName("order_id") val orderId: Long? = null,
    @SerializedName("remark") var remark: String,
    @SerializedName("event_date") val date: Date
) {

    /**
     * Upper-cases the action before comparing, so "deposit" and "Deposit" both match; an action
     * outside the four names yields 0.
     */
    val typeLabelRes: Int get() = when {
        type.uppercase() == "DEPOSIT" -> R.string.deposited_money
        type.uppercase() == "WITHDRAWAL" -> R.string.withdrawed_money
        type.uppercase() == "TRANSACTION" -> R.string.transaction
        type.uppercase() == "END" -> R.string.count
        else -> 0
    }

    /**
     * Enum valueOf throws IllegalArgumentException when the upper-cased action is not a
     * TransactionType constant name.
     */
    val eventType: TransactionType get() = TransactionType.valueOf(type.uppercase())
}
