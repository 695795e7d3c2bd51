/*
 * Forwards any boolean result to the activity's hint refresh and ignores the value itself.
 */
package ui.pin

import app.viewmodel2.BooleanCallback
import com.mividex.pinbox.mpos.ui.set_pin.SetPinActivity

class PinActivityCallback(
    private val activity: SetPinActivity
) : BooleanCallback {
    override fun onResult(result: Boolean) {
        activity.updateHint()
    }
}
