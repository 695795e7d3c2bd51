/*
 * Names a transaction method and its type, both nullable and null by default.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TransactionMethod(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("transaction_type")
    val transactionType: String? = null,
)
