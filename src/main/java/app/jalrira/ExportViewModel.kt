/*
 * Holds the export sheet's form: the pending text, the chosen addresses, the format and the
 * period. The constructor prefills the pending text with the current user's email, or with the
 * value of a default User when no user is held.
 */
package app.jalrira

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.User
import app.remote.CurrentUserHolder

class ExportViewModel() : ViewModel() {
    //properties
    val exportStatus = MutableLiveData<ExportStatus>()

    var emailInput = ""
    /**
     * Addresses already turned into chips. Duplicates are not filtered out here.
     */
    var emails = mutableListOf<String>()

    var exportType = "CSV"

    var periodId = 0

    init {
        //load user information
        val user = CurrentUserHolder.currentUser ?: User()

        emailInput = user.email
        // Assigned with value, so the view model must be created on the main thread.
        exportStatus.value = ExportStatus.NONE
    }
}
