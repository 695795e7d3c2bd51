/*
 * Holds one day's revenue totals read from JSON and derives the parsed date, the amount, the order
 * count and the week of year from them; weekOfYear reparses the date string on every read.
 */
package app.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import locale.LanguageManager
import model.Totals
import com.google.gson.annotations.SerializedName

class Revenue(
        @SerializedName("date") val date: String = "",
        @SerializedName("totals") val totals: Totals = Totals()) {

    fun parseDate(): Date {
        // The empty default date makes parse throw a ParseException, as does any string that
        // doesn't begin in the yyyy-MM-dd form.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale(LanguageManager.language))
        return dateFormat.parse(date)
    }

    val totalAmount get() = totals.total

    val totalCount get() = totals.orders

    /**
     * Week numbering follows the default Calendar's locale rules, not the language used to parse
     * the date.
     */
    val weekOfYear: Int get() {
        val calendar = Calendar.getInstance()
        calendar.time = parseDate()
        return calendar.get(Calendar.WEEK_OF_YEAR)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Revenue) return false

        if (date != other.date) return false
        if (totals != other.totals) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + totals.hashCode()
        return result
    }

    override fun toString(): String {
        return "Revenue(date=$date, totals=$totals)"
    }

}
