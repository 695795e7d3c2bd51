package app.ledger.ui4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.databinding.DualFrameBinding
import app.base.BaseFragment
import app.base.FragmentNavigation
import com.mividex.pinbox.mpos.ui.home.HomeActivity

class LedgerContainerFragment : BaseFragment() {

    companion object {
        const val START_TAB = 0
    }

    lateinit var binding: DualFrameBinding

    val sharedViewModel: base.LedgerViewModel by activityViewModels()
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

        // Clearing before observing keeps a stale alert from an earlier visit from firing again on
        // this view.
        sharedViewModel.alertEvent.value = null
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are re-added on recreation.
        sharedViewModel.alertEvent.observe(viewLifecycleOwner, FragmentObserver(this, 0))

        // the ledger list is the container's first screen
        sharedViewModel.rootNavigation.value = FragmentNavigation(LedgerFragment(), false)
        // Observing after setting the value delivers the root screen at once, since LiveData
        // replays its latest value to a new observer.
        sharedViewModel.rootNavigation.observe(viewLifecycleOwner, FragmentObserver(this, 1))

        // Each observer gets its own index, which FragmentObserver uses to tell the three streams
        // apart.
        sharedViewModel.pushNavigation.observe(viewLifecycleOwner, FragmentObserver(this, 2))
    }
}
