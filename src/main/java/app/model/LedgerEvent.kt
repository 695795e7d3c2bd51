package app.model

import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.TransactionType
import json.JsonField
import java.util.Date

data class LedgerEvent(
    @JsonField("id") var id: Int? = null,
    @JsonField("value") var amount: Long,
    @JsonField("username") val userName: String,
    @JsonField("action") val type: String,
    @JsonField("order_id") val orderId: Long? = null,
    @JsonField("remark") var remark: String,
    @JsonField("event_date") val date: Date
) {

    /**
     * Matching ignores case; an unknown action gives 0, which is not a valid resource id.
     */
    val typeLabelRes: Int get() = when {
        type.uppercase() == "DEPOSIT" -> R.string.deposited_money
        type.uppercase() == "WITHDRAWAL" -> R.string.withdrawed_money
        type.uppercase() == "TRANSACTION" -> R.string.transaction
        type.uppercase() == "END" -> R.string.count
        else -> 0
    }

    /**
     * Throws IllegalArgumentException when the uppercased action has no matching TransactionType
     * constant.
     */
    val eventType: TransactionType get() = TransactionType.valueOf(type.uppercase())
}
