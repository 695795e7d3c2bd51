/*
 * A single shared, stateless listener that hides the soft keyboard whenever the receipt form
 * scrolls toward its top.
 */
package receipt

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Scroll listener of the receipt form: scrolling the form back up closes the keyboard. Scrolling
 * down is left alone, since the form scrolls down by itself to show a field above the keyboard.
 */
object ReceiptScrollChangeListener : View.OnScrollChangeListener {

    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only movement toward the top counts; horizontal scrolls and unchanged scrollY are
        // ignored.
        if (scrollY < oldScrollY) {
            val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The scrolled view's window token names the window whose keyboard is closed; flag 0
            // asks for no special behaviour.
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
