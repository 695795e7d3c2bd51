/*
 * Sends the closing of the alert to SetPinActivity.updateHint, so the screen refreshes its prompt.
 */
package pin

import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.ui.set_pin.SetPinActivity

/**
 * Closing the "existing code invalid" alert: the wrong entry was already cleared, so the screen
 * asks for the current pin again.
 */
class ExistingCodeCallback(private val activity: SetPinActivity) : BooleanCallback {
    /**
     * The Boolean is ignored, so every way of closing the alert refreshes the hint in the same
     * way.
     */
    override fun onResult(value: Boolean) {
        activity.updateHint()
    }
}
