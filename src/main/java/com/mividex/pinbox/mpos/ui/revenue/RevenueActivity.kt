/*
 * Shows the revenue screen. onCreate inflates the split layout and hands the launching intent's
 * "date" extra to a new RevenueFragment. The top frame is shown only on tablets. After the
 * activity is recreated, any bottom-sheet dialogs the fragment manager brought back are closed.
 */
package com.mividex.pinbox.mpos.ui.revenue

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.DualFrameBinding2
import app.orders.RevenueDayFragment
import revenue.RevenueFragment

class RevenueActivity: BaseActivity() {
    lateinit var binding: DualFrameBinding2

    /**
     * Walks the fragment tree depth-first. Each bottom sheet in this manager is dismissed, then
     * the fragment's child manager is searched the same way, so sheets nested inside other
     * fragments close too. A null manager ends the recursion, and dismissAllowingStateLoss lets
     * this run even after state has been saved.
     */
    fun dismissDialogFragments(fragmentManager: FragmentManager?) {
        fragmentManager?.fragments?.forEach {
            if (it is BottomSheetDialogFragment) {
                it.dismissAllowingStateLoss()
            }
            dismissDialogFragments(it.childFragmentManager)
        }
    }

    override fun onBackPressed() {
        // Back first leaves an active search in either revenue fragment; only when neither is
        // searching does it fall through to the default back handling.
        supportFragmentManager.fragments.forEach { f ->
            if(f is RevenueFragment) {
                f.apply {
                    if (searchActive) {
                        binding.searchTransaction.clear()
                        clearSearch()
                        // Returning here skips super.onBackPressed, so the activity stays open.
                        // Only the first searching fragment found is cleared.
                        return
                    }
                }
            }
            if(f is RevenueDayFragment) {
                if(f.searchMode) {
                    f.binding.searchBar.clear()
                    f.clearSearch()
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_split)
        val bundle = Bundle()
        // A missing extras bundle or a missing key both give an empty string, so the fragment
        // always gets a "date" argument.
        bundle.putString("date", intent.extras?.getString("date","") ?: "")
        showFragment(RevenueFragment().apply { arguments = bundle })
        binding.topFrame.visibility = if(isTablet) View.VISIBLE else View.GONE
        // Only a recreated activity has saved state, and only then can restored dialogs exist to
        // be dismissed.
        if(savedInstanceState != null) {
            dismissDialogFragments(supportFragmentManager)
        }
    }
}
