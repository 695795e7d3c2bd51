/*
 * Starts fetching users as soon as the view model is created, moving load state to LOADING and
 * then, in the fetch callback, to LOADING_DONE.
 */
package app.users

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.remote.UserRepository

class UsersViewModel: ViewModel() {

    val loadState =  MutableLiveData<UsersLoadState>().apply { value = UsersLoadState.NONE }

    init {
        loadState.value = UsersLoadState.LOADING
        UserRepository.instance.fetchUsers {
            loadState.value = UsersLoadState.LOADING_DONE
        }
    }
}
