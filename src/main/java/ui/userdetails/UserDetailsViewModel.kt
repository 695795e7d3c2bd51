package ui.userdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.User

/**
 * Scoped to the activity, so user and loadingState outlive a single fragment instance.
 */
class UserDetailsViewModel : ViewModel() {

    @JvmField
    var user: User? = null
    lateinit var myUser: User
    val loadingState = MutableLiveData<LoadingState>()

    /**
     * The sites chosen for the user; saved with the user from the details screen.
     */
    fun sites(siteIds: List<String>) {
        user?.siteIds = siteIds
    }

    init {
        // Starts at NONE so observers never see an unset value.
        loadingState.setValue(LoadingState.NONE)
    }
}
