/*
 * Reads the pad's listener anew on each call, so one set later still receives 7.
 */
package app.keypad.callbacks

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.RaboKeyPad
import kotlin.jvm.internal.Lambda

class RaboKeyPadKey7(private val pad: RaboKeyPad) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        pad.listener?.invoke(7)
    }
}
