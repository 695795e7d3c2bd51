package app.ledger.ui4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import app.databinding.BaseLinearBinding
import app.databinding.CollapsingToolbarBinding
import app.model.User
import app.model.UserRole
import app.remote.CurrentUserHolder
import app.remote.LedgerManager
import app.terminal2.ServerConfig
import app.base.BaseFragment
import app.ui.base.NavigationViewModel
import com.mividex.pinbox.mpos.R

class LedgerFragment : BaseFragment() {

    companion object {
        const val START_TAB = 0
    }

    lateinit var binding: CollapsingToolbarBinding
    /**
     * Set in the two-pane (tablet) layout: the screens opened from the list then show beside it,
     * so they need no back button of their own.
     */
    @JvmField
    var hasBackButton = false
    val sharedViewModel: NavigationViewModel by activityViewModels()
    val ledgerViewModel: LedgerViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CollapsingToolbarBinding.inflate(inflater, container, false)
        hasBackButton = isTablet

        // When logging is on, a plain layout replaces the ledger list and no ledgers are fetched.
        if (ServerConfig.logging) {
            val limitedView = BaseLinearBinding.inflate(layoutInflater, binding.contentFrame,
                false)
            setContent(limitedView.root)
        } else {
            // viewLifecycleOwner is only valid once onCreateView has started, so observing here
            // depends on that lifecycle state.
            ledgerViewModel.entries.observe(viewLifecycleOwner,
                LedgerObserver(this, 0))

            // The fetch result is ignored; new data reaches the screen through the entries
            // observer.
            LedgerManager.callGetLedgers(ProxyBooleanCallback { })
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ledger pages are this view's: they go with it and the list builds them anew.
        binding.contentFrame.findViewById<ViewPager>(R.id.view_pager)?.adapter = null
    }

    fun setContent(view: View) {
        // Removing first keeps only one child in the container on repeated calls; a pager that
        // leaves takes its ledger pages (child fragments) along.
        binding.contentFrame.findViewById<ViewPager>(R.id.view_pager)?.adapter = null
        binding.contentFrame.removeAllViews()
        binding.contentFrame.addView(view)
    }

    fun setupMenu() {
        // With no current user, a default User is checked, so the role comes from its default.
        val user = CurrentUserHolder.currentUser ?: User()
        binding.toolbar.menu.clear()
        var menuRes = R.menu.menu_help
        // Basic and register roles always get the help menu; other roles get the ledger menu only
        // while ledgers are enabled.
        if (UserRole.fromName(user.userRole) !== UserRole.USER_BASIC
            && UserRole.fromName(user.userRole) !== UserRole.USER_REGISTER && LedgerManager.ledgerEnabled) {
            menuRes = R.menu.menu_ledger;
        }
        binding.toolbar.inflateMenu(menuRes)
        binding.toolbar.setOnMenuItemClickListener(LedgerObserver(this, 1))
    }
}
