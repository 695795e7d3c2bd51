package app.terminal3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.databinding.FragmentSheetTerminalConnectBinding
import app.terminal4.TerminalOptionsFragment

import app.sheet.BaseSheetFragment

import com.mividex.pinbox.mpos.R

class TerminalConnectFragment: BaseSheetFragment() {
    companion object {
        const val initialCode = 0
    }

    lateinit var binding: FragmentSheetTerminalConnectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSheetTerminalConnectBinding.inflate(inflater, container, false)

        // Runs on every view creation, so each recreation adds another options page to the back
        // stack.
        showFragment(TerminalOptionsFragment(), isSheetFragment = true)

        return binding.root
    }

    /**
     * Replaces the sheet's container with the given fragment and records it on the back stack.
     * Slide animations apply only to non-sheet fragments.
     */
    fun showFragment(fragment: Fragment, isSheetFragment: Boolean) {
        childFragmentManager.beginTransaction().apply {
            if (!isSheetFragment)
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            replace(R.id.container_terminal_sheet, fragment)
            // A null back stack name means back simply pops this one entry.
            addToBackStack(null)
            commit()
        }
    }
}
