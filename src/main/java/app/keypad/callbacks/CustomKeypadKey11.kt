/*
 * Turns key 11 into a no-argument callback by calling CustomKeypad.dispatchKey with the stored
 * keypad.
 */
package app.keypad.callbacks

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.CustomKeypad
import kotlin.jvm.internal.Lambda

class CustomKeypadKey11(private val keypad: CustomKeypad) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        CustomKeypad.dispatchKey(keypad, 11)
    }
}
