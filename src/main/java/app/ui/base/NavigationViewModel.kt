package app.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.FragmentNavigation
import app.livedata.SingleLiveEvent

/**
 * Navigation of the ledger screens, shared at activity scope: LedgerContainerFragment observes it
 * and shows the screens in its master and detail panes.
 */
class NavigationViewModel : ViewModel() {

    /** True while the screens opened from the ledger list show beside it, in the detail pane. */
    @JvmField
    val visible = MutableLiveData<Boolean>()

    /** The first screen of the container, shown in the master pane. */
    @JvmField
    val rootNavigation = MutableLiveData<FragmentNavigation>()

    /**
     * A screen opened from another, delivered once: the detail pane while [visible], else the
     * master pane.
     */
    @JvmField
    val navigationEvent = SingleLiveEvent<FragmentNavigation>()
}
