/*
 * Holds the editable state of automatic report export: a settings object, plus list and number
 * fields copied from it at construction, which the screen edits. load fills those fields through
 * SettingsCallback, and save rebuilds settings from them before sending it, so edits reach the
 * server only through save.
 */
package app.export2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.StaticConfig
import app.model.User
import api.service.Api
import api.service.ExportSettingsApi
import app.remote.CurrentUserHolder
import app.request.ExportAutoSettings

class ReportSettingsViewModel : ViewModel() {
    /**
     * Falls back to a default User's email when no user is held; save adds this address to the
     * sent list.
     */
    var userId: String = (CurrentUserHolder.currentUser ?: User()).email
    var settings = ExportAutoSettings(listOf((CurrentUserHolder.currentUser ?: User()).email),
            listOf("dailytotals"),
            listOf("PDF"),
            listOf("MONTHLY"),
            1,
            1,
            true
    )
    var hasSelection: Boolean = settings.enabled
    /**
     * Each list is a separate copy, so editing it leaves settings unchanged until save replaces
     * settings.
     */
    var emailAddresses = settings.emails.toMutableList()
    var categories = settings.exportTypes.toMutableList()
    var frequencies = settings.exportContentTypes.toMutableList()
    var pageSize = settings.autoExportYearlyDay
    var pageCount = settings.autoExportYearlyMonth
    var selectedTypes = settings.autoExportTypes.toMutableList()
    var emailEvents = MutableLiveData<StaticConfig?>(null)

    fun addEmail(email: String) {
        if (!emailAddresses.contains(email)) {
            emailAddresses.add(email)
        }
    }

    /**
     * Adds or removes the period's name, then sets hasSelection to whether any names remain; save
     * sends hasSelection as the enabled flag. For example, toggling off the only selected period
     * makes it false.
     */
    fun toggleType(period: BillingPeriod) {
        if (selectedTypes.contains(period.name)) {
            selectedTypes.remove(period.name)
        } else {
            selectedTypes.add(period.name)
        }
        hasSelection = selectedTypes.isNotEmpty()
    }

    fun updateCategory(add: Boolean, category: String) {
        if (add) {
            if (!categories.contains(category.uppercase())) {
                categories.add(category.uppercase())
            }
        } else {
            categories.remove(category)
        }
    }

    /**
     * Loads the saved settings of the account into this model; the listener gets whether the
     * answer was successful.
     */
    fun load(onResultListener: (Boolean) -> Unit) {
        Api.createClient().create(ExportSettingsApi::class.java).getExportSettings()
            .enqueue(SettingsCallback(onResultListener, this))
    }

    /**
     * Sends the settings held here; an address still typed in the field is sent with the others.
     */
    fun save(onResultListener: (Boolean) -> Unit) {
        // Works on a copy, so emailAddresses does not gain userId.
        val emails = emailAddresses.toMutableList()
        if (userId.isNotEmpty() && !emails.contains(userId)) {
            emails.add(userId)
        }
        settings = ExportAutoSettings(emails, categories.toList(), frequencies.toList(), selectedTypes.toList(),
                pageSize, pageCount, hasSelection)
        Api.createClient().create(ExportSettingsApi::class.java).saveExportSettings(settings)
            .enqueue(VoidCallback(onResultListener))
    }
}
