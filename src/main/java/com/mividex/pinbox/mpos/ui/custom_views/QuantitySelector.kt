/*
 * A collapsible quantity stepper that keeps the current count in `value` and shows it in an edit
 * field inside a container whose width moves between 32 and 96 dp. setValueState snaps the view to
 * a collapsed, unanimated state and cancels every pending timer. applyValue stores a new count,
 * refreshes the text and icon, restarts the reset timer, notifies the listener and animates open.
 * The buttons and the edit field are wired to listener objects that each receive this view. Three
 * handlers keep separate timers, so each one can be cancelled alone: one for the reset timeout,
 * one for delayed step callbacks and one for the hide timer started when the count reaches zero.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mividex.pinbox.mpos.R
import app.databinding.FrameLayoutBinding
import app.productview.AnimatorUpdateHandler
import productview.CallbackRunnable
import productview.ExpandEndAction
import app.productview.QuantityListener
import app.productview.QuantityTextWatcher
import productview.StepClickListener
import productview.StepTouchListener
import productview.TimeoutRunnable
import app.search.EditorActionListener
import util.ShowKeyboardRunnable

@SuppressLint("ClickableViewAccessibility")
/**
 * Displays a quantity input component
 */
class QuantitySelector(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    /**
     * Records the state last requested from animateExpanded, which compares against it to skip
     * repeat animations; setValueState clears it because it snaps the width to the minimum.
     */
    var expanded = false
    /**
     * Delay in ms for postDelayedUpdate; the default 0 posts the callback on the next pass of the
     * message loop.
     */
    var callbackDelay = 0L
    var listener: QuantityListener? = null
    /**
     * When set and the value is 0, updateDeleteIcon puts the delete icon on imageRight instead of
     * the subtract icon.
     */
    var deleteMode = false
    var active = false
    var value = DEFAULT_VALUE
    var limit = 999

    // Widths in dp
    private val maxWidthDp = 96
    private val minWidthDp = 32

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the view, so every
     * runnable posted here runs on that thread.
     */
    val resetHandler = Handler()
    val delayHandler = Handler()
    val timerHandler = Handler()

    // Timer parameters for close delay / hide delay
    private val resetTimeoutMs = 3000L
    internal val longTimeoutMs = 6000L
    private val hideDelayMs = 3500L
    private val shortDelayMs = 200L

    var binding: FrameLayoutBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = FrameLayoutBinding.inflate(inflater, this, true)
        binding.apply {
            // Setup layout
            orientation = HORIZONTAL

            // Setup click events
            imageLeft.setOnClickListener(StepClickListener(this@QuantitySelector, 0))
            frameContainer.setOnClickListener(StepClickListener(this@QuantitySelector, 1))

            // Setup touch interactions
            imageRight.setOnTouchListener(StepTouchListener(this@QuantitySelector, 0))
            imageCenter.setOnTouchListener(StepTouchListener(this@QuantitySelector, 1))

            // Setup editor text and input events
            etxtValue.addTextChangedListener(QuantityTextWatcher(this@QuantitySelector))
            etxtValue.setOnEditorActionListener(EditorActionListener(this@QuantitySelector))
            etxtValue.isClickable = false
        }
    }

    // Posts the step callback after callbackDelay
    fun postDelayedUpdate(isIncrement: Boolean) {
        // Posted on delayHandler so that setValueState can cancel a pending step before it fires.
        delayHandler.postDelayed(CallbackRunnable(this@QuantitySelector, isIncrement), callbackDelay)
    }

    /** Populates the selector with an initial value
     * @param newValue Value that the quantity selection will display
     */
    fun setValueState(newValue: Int, forceExpand: Boolean = false, deleteSessionMode: Boolean = false) {
        // All pending reset, step and hide runnables are dropped first, so none of them fires
        // against the newly set value.
        resetHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)

        deleteMode = deleteSessionMode

        value = newValue
        binding.etxtValue.setText(value.toString())

        binding.imageLeft.visibility = View.GONE
        binding.imageRight.alpha = 0f

        // With value 0 and no forceExpand, the frame stops taking clicks, the number and close
        // icon are hidden and imageCenter shows; with value 3, the number and close icon show and
        // imageCenter hides. In both cases imageLeft is gone and imageRight is transparent.
        if (value <= 0 && !forceExpand) {
            binding.frameContainer.isClickable = false
            binding.etxtValue.alpha = 0f
            binding.closeIcon.alpha = 0f
            binding.imageCenter.alpha = 1f
        } else {
            binding.frameContainer.isClickable = true
            binding.etxtValue.alpha = 1f
            binding.closeIcon.alpha = 1f
            binding.imageCenter.alpha = 0f
        }

        binding.container.layoutParams.apply {
            // dp to px with 160 dpi as the baseline, e.g. 32 dp at 480 dpi gives 96 px. The width
            // is set without animating and the expanded flag is cleared to match.
            width = (minWidthDp * (context.resources.displayMetrics.densityDpi / 160f)).toInt()
        }
        expanded = false

        updateDeleteIcon()
    }

    // Animates the selector between its collapsed and expanded appearance
    fun animateExpanded(shouldExpand: Boolean) {
        // return if state did not change
        if (expanded == shouldExpand) return

        expanded = shouldExpand

        // Animate changes to width
        val startWidth = if (shouldExpand) minWidthDp else maxWidthDp
        val endWidth = if (shouldExpand) maxWidthDp else minWidthDp

        ValueAnimator.ofInt(
            (context.resources.displayMetrics.densityDpi.toFloat() / 160 * startWidth).toInt(),
            (context.resources.displayMetrics.densityDpi.toFloat() / 160 * endWidth).toInt()
        ).apply {
            interpolator = DecelerateInterpolator()
            addUpdateListener(AnimatorUpdateHandler(this@QuantitySelector))
            start()
        }

        binding.etxtValue.setText(value.toString())
        // expand or show contents if necessary
        binding.frameContainer.isClickable = (shouldExpand || value > 0)

        binding.closeIcon.animate()
            .alpha(
                if (shouldExpand || value > 0) 1f else 0f
            )

        binding.etxtValue.animate().alpha(if (shouldExpand || value > 0) 1f else 0f)
        binding.imageRight.animate().alpha(if (shouldExpand) 1f else 0f)
        // When collapsing, value 5 hides imageCenter and value 0 shows it again.
        binding.imageCenter.animate().alpha(if (shouldExpand || value == 0) 1f else 0f)
        // imageLeft must become VISIBLE before its fade, because setValueState leaves it GONE and
        // the alpha change would not be seen; ExpandEndAction runs after this fade completes.
        binding.imageLeft.visibility = View.VISIBLE
        binding.imageLeft.animate().alpha(if (shouldExpand) 1f else 0f).withEndAction(
            ExpandEndAction(shouldExpand, this@QuantitySelector)
        )
    }

    // Schedules the reset runnable after the given timeout
    fun scheduleReset(timeoutMs: Long) {
        // Removing first keeps at most one reset pending, so each call restarts the full
        // countdown.
        resetHandler.removeCallbacksAndMessages(null)
        resetHandler.postDelayed(TimeoutRunnable(this@QuantitySelector, 0), timeoutMs)
    }

    // Set quantity to a new value and perform actions after values are updated
    fun applyValue(newValue: Int) {
        // The value is stored before the refresh so the text and the delete icon reflect it.
        // animateExpanded(true) does nothing if the view is already expanded.
        value = newValue
        refreshAndScheduleReset()
        notifyValueChanged()
        animateExpanded(true)
    }

    // After value has changed, refresh the component
    fun refreshAndScheduleReset() {
        updateDeleteIcon()
        binding.etxtValue.setText(value.toString())

        // Each change pushes the reset back by resetTimeoutMs, which is 3000 ms.
        scheduleReset(resetTimeoutMs)
    }

    fun updateDeleteIcon() {
        if (deleteMode && value == 0) {
            binding.imageRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_delete_red))
        } else {
            binding.imageRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_subtract))
        }
    }

    fun clearFocusAndHideKeyboard() {
        // Acts only while the edit field holds focus, and then hides the soft keyboard for its
        // window.
        if (binding.etxtValue.hasFocus()) {
            binding.etxtValue.clearFocus()

            val view = binding.etxtValue
            view.clearFocus()
            context?.let { ctx ->
                val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    // auto-select the text and lift the keyboard
    fun requestFocusAndSelect() {
        binding.etxtValue.requestFocus()
        binding.etxtValue.selectAll()
        val view = binding.etxtValue
        view.requestFocus()
        // The keyboard runnable is posted on the edit field, so it runs 200 ms later on the UI
        // thread, after focus has been requested.
        context?.let { ctx ->
            view.postDelayed(ShowKeyboardRunnable(ctx, view), 200L)
        }
    }

    fun notifyValueChanged() {
        // With no listener set, the notification is skipped, but the hide timer logic below still
        // runs.
        listener?.onQuantityChanged(value)

        timerHandler.removeCallbacksAndMessages(null)

        // A count of zero schedules TimeoutRunnable with 1 after 3500 ms; any later change first
        // cancels it above, so a non-zero value leaves no hide pending.
        if (value == 0) {
            timerHandler.postDelayed(
                TimeoutRunnable(this@QuantitySelector, 1),
                hideDelayMs
            )
        }
    }
}
