/*
 * Runnable that fetches the InputMethodManager from the given context when it runs, then requests
 * the soft keyboard for the view with SHOW_IMPLICIT.
 */
package util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Opens the soft keyboard for [view]; posted with a delay so the view has focus first.
 */
class ShowKeyboardRunnable(private val context: Context, private val view: View) : Runnable {

    override fun run() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
