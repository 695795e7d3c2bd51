/*
 * Hosts a sheet whose child fragment manager stacks pages in the container_terminal_sheet view,
 * starting with TerminalOptionsFragment. Each page is added over the previous one, which stays
 * beneath it, and is pushed to the back stack, so back presses pop pages in reverse order.
 */
package app.terminal3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.databinding.TerminalSheetBinding
import app.terminal4.TerminalOptionsFragment

import app.base.BaseSheetFragment

import com.mividex.pinbox.mpos.R

class TerminalConnectFragment: BaseSheetFragment() {
    companion object {
        const val initialCode = 0
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TerminalSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TerminalSheetBinding.inflate(inflater, container, false)

        // Runs only on first creation; restored child fragments keep the options page after
        // recreation.
        if (savedInstanceState == null)
            showFragment(TerminalOptionsFragment(), isSheetFragment = true)

        return binding.root
    }

    fun showFragment(fragment: Fragment, isSheetFragment: Boolean) {
        childFragmentManager.beginTransaction().apply {
            // Sheet pages appear without animation; other pages slide in from the right and slide
            // back out on pop.
            if (!isSheetFragment)
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            add(R.id.container_terminal_sheet, fragment)
            addToBackStack(null)
            commit()
        }
    }
}
