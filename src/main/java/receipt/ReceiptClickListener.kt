/*
 * Handles two clicks on the receipt details screen, chosen by mode: mode 0 closes the screen, and
 * any other value opens the image picker sheet.
 */
package receipt

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.export.OpenImageSheet
import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsFragment

class ReceiptClickListener(private val receiptFragment: ReceiptDetailsFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Dismisses any open dialog and hides the keyboard from the root's window before
                // popping the back stack, so neither outlives the screen.
                receiptFragment.dialog?.dismiss()
                val context = receiptFragment.context
                val root = receiptFragment.binding.root
                root.clearFocus()
                if (context != null) {
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(root.windowToken, 0)
                }
                receiptFragment.parentFragmentManager.popBackStack()
            }
            else -> {
                val viewModel = receiptFragment.viewModel
                val code = viewModel.logo != null
                val newInstance = OpenImageSheet()
                val arguments = Bundle()
                arguments.putBoolean("option_web", false)
                // The delete option is offered only when a logo is already loaded; the web option
                // is always off.
                arguments.putBoolean("option_delete", code)
                newInstance.arguments = arguments
                newInstance.show(receiptFragment.childFragmentManager, "open_image_selection")
            }
        }
    }
}
