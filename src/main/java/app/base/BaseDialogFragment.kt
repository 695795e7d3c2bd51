/*
 * Dialog fragment that hosts one given fragment as a child inside a bare FrameLayout. setFragment
 * must be called before the view is created. onViewCreated then adds the content once, and a
 * dialog that comes back without it dismisses itself.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Dialog that shows another screen as its content; the screen becomes its child, so it can find
 * the dialog as its parentFragment and dismiss it.
 */
open class BaseDialogFragment : DialogFragment() {

    /**
     * Held only in this instance, so it is null after the system recreates the dialog.
     */
    private var fragment: Fragment? = null

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // a fixed id, so a restored child screen finds its container again
        return FrameLayout(inflater.context).apply { id = android.R.id.widget_frame }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = fragment
        if (content == null) {
            // recreated without its content screen: nothing to show
            if (childFragmentManager.fragments.isEmpty()) dismissAllowingStateLoss()
            return
        }
        // Skipped when a restored child already fills the frame, so the content is never added
        // twice.
        if (childFragmentManager.fragments.isEmpty()) {
            childFragmentManager.beginTransaction().replace(view.id, content).commitNow()
        }
    }
}
