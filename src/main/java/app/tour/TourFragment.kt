/*
 * Runs a paged onboarding tour. Arguments read in onCreate choose a title-to-image map in
 * onCreateView, and onViewCreated builds one title TextView and one open dot per entry, in the
 * same order as the ViewPager pages. A filled dot and fading titles follow the selected page, and
 * a finish button appears on the last page when requested. After the first layout, a two-pass
 * ValueAnimator fake-drags the pager as a swipe hint, with PagerNudgeListener doing the drag and
 * NudgeAnimatorListener flipping nudgeDirection.
 */
package app.tour

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.PrinterHeaderBinding
import app.base.ClickListener
import app.receipt.printer.DimensionUtils
import com.mividex.pinbox.mpos.R

class TourFragment : Fragment() {

    /**
     * Indexed like tourContent's iteration order and the pager positions; onPageSelected depends
     * on that match.
     */
    private var titleViews: MutableList<TextView> = ArrayList()
    /**
     * Open dots, one per page; their laid-out x/y are the targets the filled dot moves to.
     */
    private var dotViews: MutableList<ImageView> = ArrayList()
    private lateinit var binding: app.databinding.PrinterHeaderBinding
    /**
     * Any type other than ledger or scanner/printer, including unknown strings, falls through to
     * the general content and texts.
     */
    var type = TourSettings.TYPE_HELP
    private var hasFinishButton = false
    /**
     * Key is the title string resource and value the page drawable; mapOf keeps insertion order,
     * so page order follows the declaration in TourSettings.
     */
    lateinit var tourContent: Map<Int, Int>
    lateinit var selectedDotImage: ImageView
    /**
     * Sign multiplier set by NudgeAnimatorListener (1 on start, -1 on repeat) and read by
     * PagerNudgeListener on every frame.
     */
    var nudgeDirection: Int = 0
    /**
     * One animator per fragment instance, reconfigured before each start.
     */
    private val nudgeAnimator: ValueAnimator = ValueAnimator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString(TourSettings.ARG_TYPE, TourSettings.TYPE_HELP)
            hasFinishButton = it.getBoolean(TourSettings.ARG_HAS_FINISH_BUTTON, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PrinterHeaderBinding.inflate(inflater, container, false)
        tourContent = when (type) {
            TourSettings.TYPE_LEDGER -> TourSettings.ledgerTourContent
            TourSettings.TYPE_SCANNER_PRINTER -> TourSettings.scannerTourContent
            else -> TourSettings.generalTourContent
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar title and button text use the same type switch as tourContent, so title, button
        // and pages stay consistent.
        binding.toolbar.title = getString(
            when (type) {
                TourSettings.TYPE_LEDGER -> R.string.title_tour_ledger
                TourSettings.TYPE_SCANNER_PRINTER -> R.string.title_tour_new
                else -> R.string.activate_welcome
                })
        binding.includedButtonBinding.setText(
            getString(
            when (type) {
                TourSettings.TYPE_LEDGER -> R.string.title_tour_ledger_button
                TourSettings.TYPE_SCANNER_PRINTER -> R.string.understood
                else -> R.string.start_smartpin_exclamation
            })
        )
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_close)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {_ ->
            activity?.finish()
        }

        context?.let { context ->

            tourContent.forEach { entry ->
                val tvTitle = TextView(context)
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                tvTitle.layoutParams = LinearLayout.LayoutParams(-1, -2)
                tvTitle.text = getString(entry.key)
                tvTitle.textSize = 20f
                // All titles are stacked in one RelativeLayout and start invisible; only the
                // current page's title is faded to 1.
                tvTitle.alpha = 0F
                tvTitle.gravity = Gravity.CENTER
                tvTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
                tvTitle.setPadding(DimensionUtils.applyDimension(context, 1, 16f).toInt(), 0, DimensionUtils.applyDimension(context, 1, 16f).toInt(), 0)
                tvTitle.letterSpacing = 0.025f
                tvTitle.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics), 1f)
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.rabo_primary_darkest))
                tvTitle.typeface = ResourcesCompat.getFont(context, R.font.myriadpro_light)
                titleViews.add(tvTitle)
                requireView().findViewById<RelativeLayout>(R.id.titleLayout).addView(tvTitle)

                val imgDot = ImageView(context)
                imgDot.setImageResource(R.drawable.blue_dot_open)
                imgDot.setColorFilter(ContextCompat.getColor(context, R.color.rabo_blue))
                imgDot.layoutParams = ViewGroup.LayoutParams(DimensionUtils.applyDimension(context, 1, 8f).toInt(), DimensionUtils.applyDimension(context, 1, 8f).toInt())
                dotViews.add(imgDot)
                requireView().findViewById<LinearLayout>(R.id.dots).addView(imgDot)
            }

            // The filled dot is placed in dotsNav and moved by position to sit over the current
            // page's open dot.
            selectedDotImage = ImageView(context)
            selectedDotImage.setImageResource(R.drawable.blue_dot)
            selectedDotImage.setColorFilter(ContextCompat.getColor(context, R.color.rabo_blue))
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.applyDimension(context, 1, 8f).toInt(), DimensionUtils.applyDimension(context, 1, 8f).toInt())

            selectedDotImage.layoutParams = layoutParams
            // With a single page the filled dot is never added, which matches the dots row being
            // hidden further down.
            if (tourContent.size > 1) {
                requireView().findViewById<RelativeLayout>(R.id.dotsNav).addView(selectedDotImage)
            }

            // Dot positions are only known after layout, so the dot placement and the nudge wait
            // for the first global layout.
            requireView().findViewById<LinearLayout>(com.karumi.dexter.R.id.content).viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so later layout passes don't re-place the dot or restart the
                    // nudge.
                    requireView().findViewById<LinearLayout>(com.karumi.dexter.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // tourContent must be non-empty, or these index lookups throw.
                    selectedDotImage.x = dotViews[START_INDEX].x
                    selectedDotImage.y = dotViews[START_INDEX].y
                    titleViews[START_INDEX].alpha = 1f

                    // Start the nudge animation that hints the pager can be swiped
                    val pager = requireView().findViewById<ViewPager>(R.id.pager)
                    // The isRunning check keeps a running nudge from restarting. Old listeners are
                    // cleared so repeated setups don't stack several listeners driving the same
                    // drag.
                    if (!nudgeAnimator.isRunning) {
                        nudgeAnimator.removeAllUpdateListeners()
                        nudgeAnimator.removeAllListeners()
                        // Values run from 0 to -22 over 400 ms, then once more (repeatCount 1)
                        // with nudgeDirection flipped to -1. RESTART makes the second pass also
                        // start from 0.
                        nudgeAnimator.setIntValues(0, -22)
                        nudgeAnimator.duration = 400
                        nudgeAnimator.repeatCount = 1
                        nudgeAnimator.repeatMode = ValueAnimator.RESTART

                        nudgeAnimator.addUpdateListener(PagerNudgeListener(this@TourFragment, pager))
                        nudgeAnimator.addListener(NudgeAnimatorListener(this@TourFragment, pager))
                        nudgeAnimator.start()
                    }
                }
            })
        }
        // Page count and page images come from tourContent, the same map the titles and dots were
        // built from.
        requireView().findViewById<ViewPager>(R.id.pager).adapter =
            TourPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Every title is faded out, then the selected one is animated to 1; the later alpha
            // call on the same view's animator overrides the fade-out.
            override fun onPageSelected(position: Int) {
                titleViews.forEachIndexed { index, tv ->
                    tv.animate().alpha(0F)
                    if (index == position) {
                        tv.animate().alpha(1F)
                    }
                }
                // Slides the filled dot in 200 ms to the selected page's open dot.
                selectedDotImage.animate().translationX(dotViews[position].x).setDuration(200L)
                selectedDotImage.animate().translationY(dotViews[position].y).setDuration(200L)


                // On the last page of a tour with a finish button, the dots fade out and the
                // button fades in; every other page reverses this. Example: in the 6-entry general
                // tour, position 5 shows the button.
                if (hasFinishButton && position == tourContent.size - 1) {
                    requireView().findViewById<LinearLayout>(R.id.dots).animate().alpha(0F)
                    selectedDotImage.animate().alpha(0F)
                    binding.includedButtonBinding.button.animate().alpha(1F)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.dots).animate().alpha(1F)
                    selectedDotImage.animate().alpha(1F)
                    binding.includedButtonBinding.button.animate().alpha(0F)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // When no finish button is requested, the button is GONE, so the alpha changes in
        // onPageSelected have no visible effect.
        binding.includedButtonBinding.button.visibility = if (hasFinishButton) View.VISIBLE else View.GONE

        // With one page there is no other page to select, so the button's final alpha and the
        // dots' visibility are set here.
        if (tourContent.size == 1) {
            binding.includedButtonBinding.button.alpha = 1F
            requireView().findViewById<LinearLayout>(R.id.dots).visibility = View.GONE
        } else {
            binding.includedButtonBinding.button.alpha = 0F
            requireView().findViewById<LinearLayout>(R.id.dots).visibility = View.VISIBLE
        }

        // The button's click model finishes the host activity, as the toolbar close icon does.
        binding.includedButtonBinding.setModel(object: ClickListener {
            override fun onClick() {
                activity?.finish()
            }
        })
    }

    /**
     * Inner class so it reads the fragment's tourContent; page count and page images both come
     * from it.
     */
    inner class TourPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        override fun getCount(): Int = tourContent.size

        override fun getItem(position: Int): Fragment {
            val fragment = TourContentFragment()
            fragment.arguments = androidx.core.os.bundleOf(
                TourContentFragment.ARG_IMG_RES_ID to tourContent.values.toList()[position])
            return fragment
        }
    }

    companion object {
        /**
         * The page shown first; its dot and title are made visible after the first layout.
         */
        internal const val START_INDEX = 0
    }
}
