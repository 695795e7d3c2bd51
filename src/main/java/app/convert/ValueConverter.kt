/*
 * Converts stored values to model types and back: amounts and whole cents, string lists and
 * comma-joined text, and comma text to Terminal entries.
 */
package app.convert

import app.model.Terminal
import app.ui.dispatch.DecimalScaler
import com.google.gson.Gson
import java.math.BigDecimal

class ValueConverter {
    private val helper = Gson()

    /**
     * toLong drops any fraction, so 12.345 becomes 1234 cents.
     */
    fun amountToCents(amount: BigDecimal?): Long? = amount?.multiply(BigDecimal(100))?.toLong()
    fun centsToAmount(cents: Long?): BigDecimal? = cents?.let { DecimalScaler.divideBy(100, BigDecimal(it)) }

    fun joinList(list: List<String>?): String? =
        list?.let { if (it.isEmpty()) "" else it.joinToString(",") { item -> item } }
    fun splitList(text: String?): List<String>? = text?.split(",")?.toMutableList()

    fun splitToEntries(text: String?): MutableList<Terminal> =
        text?.split(",").orEmpty().map { Terminal(it) }.toMutableList()
}
