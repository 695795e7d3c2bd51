package app.listeners2

import androidx.fragment.app.DialogFragment

/**
 * Order dialog opened when an existing order group is continued (ContinueOrderClick); reload()
 * (ClickHandler kind 5) rebuilds its view from the current cart.
 */
open class OrderViewModel : DialogFragment() {

    fun reload() {
        parentFragmentManager.beginTransaction().detach(this).attach(this).commit()
    }
}
