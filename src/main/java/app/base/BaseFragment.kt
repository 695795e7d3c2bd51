/*
 * Base fragment that keeps a tablet flag and a hide-navigation flag, and can put child fragments
 * into its own panes. The tablet flag follows the hosting activity unless it is set here, and the
 * navigation flag lives in the arguments. showFragment runs a child fragment transaction,
 * optionally on the back stack.
 */
package app.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.mividex.pinbox.mpos.ui.BaseActivity

/**
 * Base of the app's screens. Screens that hold panes of their own show the child screens with
 * [showFragment].
 */
abstract class BaseFragment : Fragment() {

    /** Whether the screen lays out for a tablet: as its activity does, unless set. */
    var isTablet: Boolean
        get() = tablet ?: ((activity as? BaseActivity)?.isTablet ?: false)
        set(value) {
            tablet = value
        }
    /**
     * Null means follow the activity, or false without a BaseActivity. As a plain field, the
     * override does not survive recreation.
     */
    private var tablet: Boolean? = null

    /**
     * Whether this screen shows no back navigation; set when it is shown (BaseActivity.showFragment)
     * and kept in its arguments, so it outlives a recreation.
     */
    var hideNavigation: Boolean
        get() = arguments?.getBoolean(ARG_HIDE_NAVIGATION) ?: false
        set(value) {
            val args = arguments
            if (args != null) args.putBoolean(ARG_HIDE_NAVIGATION, value)
            else arguments = Bundle().apply { putBoolean(ARG_HIDE_NAVIGATION, value) }
        }

    /**
     * True when this screen is laid out in a tablet's panes, where the screens it opens are shown
     * beside it and not stacked for back navigation.
     */
    val isRootScreen: Boolean
        get() = isTablet

    /** Puts the navigation's fragment into the pane [containerId] of this screen's own view. */
    fun showFragment(@IdRes containerId: Int, navigation: FragmentNavigation) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(containerId, navigation.fragment)
        // Back stack entries are unnamed; commit runs later on the main thread, not at once.
        if (navigation.addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        const val ARG_HIDE_NAVIGATION = "hide_navigation"
    }
}
