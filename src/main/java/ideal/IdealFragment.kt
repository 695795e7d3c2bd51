/*
 * Shows an animated status card for an iDEAL payment and starts that payment once a site is known.
 * On view creation it picks the site: with one active site it selects it directly, and with
 * several it reuses the stored selection or opens a bottom sheet, with onExportSelected handling a
 * SITES choice. Each path ends in IdealViewModel.createPayment, whose state LiveData a
 * UiEventHandler watches for the view's lifetime. Both view models are activity-scoped, so
 * onDestroy resets the shared session flag and the state so that a later instance starts fresh.
 */
package ideal

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.PathInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.AnimatedStatusBinding
import app.export.ExportListener
import app.export.ReportType
import app.news2.UiEventHandler
import app.remote.SessionState
import app.remote.SiteCache
import app.ui2.ViewHeightAnimator
import payment2.PaymentViewModel
import ui.sites.SitesBottomSheet

/** Screen that starts an iDEAL payment for the selected site and follows its state.
 */
class IdealFragment : Fragment(), ExportListener {

    /**
     * Snapshot of the active sites taken when the fragment is constructed; onExportSelected
     * indexes it by the reported position.
     */
    private val sites = SiteCache.getActiveSites()

    lateinit var binding: AnimatedStatusBinding

    private val paymentViewModel: PaymentViewModel by activityViewModels()

    /**
     * Activity-scoped, so it outlives this fragment and its state carries over to later fragment
     * instances.
     */
    val idealViewModel: IdealViewModel by activityViewModels()

    override fun onExportSelected(reportType: ReportType?, position: Int) {
        when(reportType) {
            ReportType.SITES -> {
                // Persists the chosen site, then reads its name back from the cache by id; if the
                // id is not cached, setTitle receives null.
                idealViewModel.selectSite(sites[position].externalId)
                binding.setTitle(SiteCache.getSiteById(idealViewModel.selectedSiteId)?.displayName)
                // An empty string is passed when the payment view model has no terminal id.
                idealViewModel.createPayment(paymentViewModel.terminalId.value ?: "")
            }
            else -> { }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while the payment runs; onDestroy clears the flag again.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = AnimatedStatusBinding.inflate(inflater, container, false)

        binding.labelView.text = paymentViewModel.labelText()
        // The label is hidden with GONE when its text is empty, so it takes no space.
        binding.labelView.visibility = if (paymentViewModel.labelText().isNotEmpty()) View.VISIBLE else View.GONE

        binding.animationView.visibility = View.VISIBLE
        binding.iconView.visibility = View.GONE

        val footerLayoutObserver = binding.card.viewTreeObserver
        // Registers only on a live observer; the listener removes itself on the first layout pass
        // so the animation runs once.
        if (footerLayoutObserver.isAlive) {
            footerLayoutObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.card.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // 28dp converted to pixels, 0 when the fragment is detached
                    val pixels = context?.let { ctx ->
                        (ctx.resources.displayMetrics.densityDpi.toFloat() / 160f * 28).toInt()
                    } ?: 0

                    val animatedView = binding.card
                    val currentHeight = animatedView.measuredHeight
                    // The target fills the content area minus a 28dp margin at top and bottom;
                    // e.g. 1000px of content at 420dpi gives 73px margins and an 854px target.
                    val targetHeight = binding.contentLayout.measuredHeight - (pixels*2)

                    // The animated values are height deltas up to target minus current (454 for a
                    // 400px card in the example above), and they are passed with the starting
                    // height to ViewHeightAnimator.
                    val valueAnimator = ValueAnimator.ofInt(targetHeight - currentHeight)
                    val interpolator = PathInterpolator(0.75f, 0.0f, 0.16f, 0.98f)
                    valueAnimator.setInterpolator(interpolator)
                    valueAnimator.addUpdateListener(ViewHeightAnimator(currentHeight, animatedView))
                    valueAnimator.duration = 500
                    valueAnimator.start()
                }
            })
        }

        val paymentObserver = UiEventHandler(this)
        // Bound to viewLifecycleOwner, so the observer is dropped with the view rather than with
        // the fragment.
        idealViewModel.state.observe(viewLifecycleOwner, paymentObserver)

        // With no active sites, nothing is selected and no payment is created.
        when {
            sites.size > 1 -> {
                binding.headerLayout.visibility = View.VISIBLE

                val site = SiteCache.getSiteById(idealViewModel.selectedSiteId)
                // The stored id matches no cached site, so the user has to pick one before any
                // payment is created.
                if (site==null) {
                    val modal = SitesBottomSheet()
                    modal.setSites(sites)
                    modal.show(childFragmentManager, "bottom_sheet_sites")
                }
                else {
                    binding.setTitle(site.displayName)
                    idealViewModel.createPayment(paymentViewModel.terminalId.value ?: "")
                }
            }

            sites.size == 1 -> {
                // A single site is selected without asking, replacing any stored choice.
                idealViewModel.selectSite(sites[0].externalId)
                binding.setTitle(sites[0].displayName)
                idealViewModel.createPayment(paymentViewModel.terminalId.value ?: "")
            }

            else -> {
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Cleared so that the next createPayment call submits a new order instead of skipping it.
        SessionState.initialized = false

        SessionState.config?.close()
        // The view model survives this fragment, so the state is reset here to keep a later
        // instance from receiving the finished payment's state.
        idealViewModel.state.value = PaymentState.NONE
        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_POSITION = 0

    }
}
