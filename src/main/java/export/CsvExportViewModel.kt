/*
 * Holds the settings of an export form in a view model: format, start and end dates, selected rows
 * and export lines. It also keeps two date formats that follow the app language, used to turn
 * stored dates into display text.
 */
package export

import androidx.lifecycle.ViewModel
import app.model.User
import app.remote.CurrentUserHolder.currentUser
import locale.LanguageManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class CsvExportViewModel : ViewModel() {
    var format = "CSV"
    @JvmField
    var startDate = ""
    @JvmField
    var endDate = ""
    var selectedRows: MutableList<String> = ArrayList()
    var exportLines: MutableList<String> = ArrayList()
    var userLocale = (currentUser ?: User()).email

    @JvmField
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale(LanguageManager.language))
    private val displayDateFormat = SimpleDateFormat("d MMMM yyyy", Locale(LanguageManager.language))

    /**
     * Parses text in the yyyy-MM-dd pattern and returns it as day, full month name and year. Text
     * that does not match makes parse throw.
     */
    fun formatDate(date: String): String {
        return displayDateFormat.format(isoDateFormat.parse(date))
    }
}
