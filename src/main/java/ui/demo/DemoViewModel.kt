/*
 * Holds the demo flow's state, which starts at IDLE, and the demo user kept after a successful
 * request.
 */
package ui.demo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.response.DemoUserResponse

class DemoViewModel : ViewModel() {

    var demoUser: DemoUserResponse? = null

    enum class DemoState {
        IDLE, LOADING, DEMO_USER_SUCCESS, DEMO_USER_FAILED
    }

    val state = MutableLiveData<DemoState>()

    init {
        state.value = DemoState.IDLE
    }

}
