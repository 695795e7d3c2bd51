package app.model

import java.text.NumberFormat

/**
 * Currency formats for amounts on screen and on receipts; the same format CurrencyFormats builds.
 */
object NumberFormats {
    /**
     * Currency format of the language [tag] with at most [fractionMax] decimals and [maxDigits]
     * integer digits.
     */
    @JvmStatic
    fun create(tag: String, fractionMax: Int, maxDigits: Int): NumberFormat =
        CurrencyFormats.createLocaleFormat(tag, fractionMax, maxDigits)
}
