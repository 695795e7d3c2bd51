/*
 * Open fragment type carrying one flag, dismissOnBack, which is true until something clears it.
 */
package app.dialog

import androidx.fragment.app.Fragment

/**
 * Fragment whose back action (ClickHandler kind 23) dismisses the dialog that holds it when
 * [dismissOnBack] is set, and otherwise pops its own back stack.
 */
open class DismissableFragment : Fragment() {
    var dismissOnBack = true
}
