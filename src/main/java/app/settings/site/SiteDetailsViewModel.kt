/*
 * Holds the site, terminals, name and loading state for the site details screen, which the
 * fragment fills in. isReadOnly is worked out from the current user's role on every read.
 */
package app.settings.site

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Site
import app.model.Terminal
import app.model.User
import app.model.UserRole
import app.remote.CurrentUserHolder

class SiteDetailsViewModel : ViewModel() {
    var site: Site? = null
    var terminals: List<Terminal> = listOf()
    var siteName: String = ""
    val loadingState = MutableLiveData<LoadingState>().apply { postValue(LoadingState.NONE) }

    val isReadOnly: Boolean
        get() = when (
            UserRole.fromName((CurrentUserHolder.currentUser ?: User()).userRole)
        ) {
            UserRole.CONTRACT_OWNER, UserRole.ADMINISTRATOR, UserRole.USER_PLUS -> false
            else -> true
        }
}
