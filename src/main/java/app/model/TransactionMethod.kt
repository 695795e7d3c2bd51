package app.model

import s8.b_2

/**
 * Both fields are nullable and default to null, so either key may be absent.
 */
data class TransactionMethod(
    @b_2("name")
    val name: String? = null,

    @b_2("transaction_type")
    val transactionType: String? = null,
)
