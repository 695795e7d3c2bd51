/*
 * Each subclass fixes one of the three dot widths, so the dialog can wire one listener per option.
 * A click stores the width, selects the pin whose width matches and deselects the other two, then
 * dismisses the dialog. The dialog sits in a Ref.ObjectRef so the listeners can exist before the
 * dialog does. While element is still null, a click saves the width and marks the pin but closes
 * nothing.
 */
package app.receipt.printer

import androidx.appcompat.app.AlertDialog
import app.base.ClickListener
import app.databinding.TriplePinBinding
import com.mividex.pinbox.mpos.App
import kotlin.jvm.internal.Ref
import prefs.PreferencesHelper

/**
 * A paper-width choice of the printer settings dialog: saves the width (dots) as "paper_size",
 * marks the chosen option and closes the dialog, whose dismiss listener refreshes the screen.
 */
abstract class PaperWidthListener(
    private val dotWidth: Int,
    private val binding: TriplePinBinding,
    private val dialogRef: Ref.ObjectRef<AlertDialog>
) : ClickListener {

    override fun onClick() {
        PreferencesHelper.preferences(App.appContext()).edit().putInt("paper_size", dotWidth).apply()

        binding.firstPin?.setSelected(dotWidth == 384)
        binding.secondPin?.setSelected(dotWidth == 576)
        binding.thirdPin?.setSelected(dotWidth == 832)

        dialogRef.element?.dismiss()
    }
}

/** 2 inch paper, 384 dots. */
class Width384Listener(binding: TriplePinBinding, dialogRef: Ref.ObjectRef<AlertDialog>) :
    PaperWidthListener(384, binding, dialogRef)

/** 3 inch paper, 576 dots. */
class Width576Listener(binding: TriplePinBinding, dialogRef: Ref.ObjectRef<AlertDialog>) :
    PaperWidthListener(576, binding, dialogRef)

/** 4 inch paper, 832 dots. */
class Width832Listener(binding: TriplePinBinding, dialogRef: Ref.ObjectRef<AlertDialog>) :
    PaperWidthListener(832, binding, dialogRef)
