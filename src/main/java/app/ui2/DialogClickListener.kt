/*
 * Cancel-click handler that closes the dialog through its shared reference and then runs the
 * optional callback.
 */
package app.ui2

import android.app.Dialog
import app.base.ClickListener
import app.viewmodel2.SimpleCallback
import kotlin.jvm.internal.Ref

/**
 * Click handler of a loading indicator's cancel button: dismisses the dialog held by [dialogRef]
 * (filled in once the dialog is created) and then tells [callback], if any.
 */
class DialogClickListener(
    private val dialogRef: Ref.ObjectRef<out Dialog?>,
    private val callback: SimpleCallback?
) : ClickListener {

    override fun onClick() {
        // If the reference is still empty the dismiss is skipped, but the callback still runs.
        dialogRef.element?.dismiss()
        callback?.onAction()
    }
}
