package ui.userdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.User

/**
 * Scoped to the activity, so user and loadingState outlive a single fragment instance.
 */
class UserDetailsViewModel : ViewModel() {

    var user: User? = null
    lateinit var myUser: User
    val loadingState = MutableLiveData<LoadingState>()

    init {
        // Starts at NONE so observers never see an unset value.
        loadingState.setValue(LoadingState.NONE)
    }
}
