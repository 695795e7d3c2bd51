/*
 * Holds a one-shot Int event and the session's third-party id, read once at construction.
 */
package app.pin

import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.remote.OrdersManager

class SettingsViewModel : ViewModel() {

    var counter = SingleLiveEvent<Int?>()

    var relatedReference: String? = OrdersManager.currentSession?.thirdPartyId
}
