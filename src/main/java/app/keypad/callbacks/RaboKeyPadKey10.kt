package app.keypad.callbacks

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.RaboKeyPad
import kotlin.jvm.internal.Lambda

/**
 * The following listener classes define callbacks for each of the key pad buttons of a [RaboKeyPad].
 * Each passes its key number to the key pad's listener, if one is set.
 */
class RaboKeyPadKey10(private val pad: RaboKeyPad) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The listener is read at press time, so one set after construction still receives the
        // key.
        pad.listener?.invoke(10)
    }
}
