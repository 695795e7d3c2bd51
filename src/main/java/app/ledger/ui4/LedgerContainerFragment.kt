package app.ledger.ui4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.DualFrameBinding
import app.base.BaseFragment
import app.base.FragmentNavigation
import app.ui.base.NavigationViewModel
import com.mividex.pinbox.mpos.ui.home.HomeActivity

class LedgerContainerFragment : BaseFragment() {

    companion object {
        const val START_TAB = 0
    }

    lateinit var binding: DualFrameBinding

    val sharedViewModel: NavigationViewModel by activityViewModels()
    val ledgerViewModel: LedgerViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DualFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as HomeActivity).setSupportBannerVisible(false)
        // Back (the screens' own back buttons call the activity's) pops this container's panes.
        parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()

        // Resetting before observing keeps a stale pane flag from an earlier visit from applying
        // again on this view.
        sharedViewModel.visible.value = false
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are re-added on recreation.
        sharedViewModel.visible.observe(viewLifecycleOwner, FragmentObserver(this, 0))

        // the ledger list is the container's first screen
        sharedViewModel.rootNavigation.value = FragmentNavigation(LedgerFragment(), false)
        // Observing after setting the value delivers the root screen at once, since LiveData
        // replays its latest value to a new observer.
        sharedViewModel.rootNavigation.observe(viewLifecycleOwner, FragmentObserver(this, 1))

        // Each observer gets its own index, which FragmentObserver uses to tell the three streams
        // apart.
        sharedViewModel.navigationEvent.observe(viewLifecycleOwner, FragmentObserver(this, 2))
    }
}
