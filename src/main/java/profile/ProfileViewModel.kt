/*
 * Holds the profile under edit. editedUser starts as a copy of the current user, so
 * SaveProfileListener can compare it with originalUser. saveState starts at IDLE, and
 * biometricsEnabled is read once from preferences.
 */
package profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.model.User
import app.remote.CurrentUserHolder
import com.mividex.pinbox.mpos.App
import prefs.PreferencesHelper

class ProfileViewModel : ViewModel() {
    var originalUser: User =
        CurrentUserHolder.currentUser ?: User()
    var editedUser: User =
        originalUser.copy()
    var biometricsEnabled: Boolean = PreferencesHelper
        .preferences(App.context()).getBoolean(
            "prefs_use_biometrics", false)
    var saveState = MutableLiveData<ProfileSaveState>().apply {
        setValue(ProfileSaveState.IDLE)
    }
}
