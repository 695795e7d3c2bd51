/*
 * Builds a new format on every call, then sets the currency from currencyCode.
 */
package app.model

import java.math.BigDecimal
import java.util.Currency

/**
 * This amount as a price in the given currency (ISO code), written the Dutch way with two
 * decimals, for example "€ 12,50".
 */
fun BigDecimal.formatAsCurrency(currencyCode: String): String {
    val format = CurrencyFormatter.createCurrencyFormat(this, "amount", "nl", 2)
    // An unknown currency code throws IllegalArgumentException here.
    format.currency = Currency.getInstance(currencyCode)
    return format.format(this)
}
