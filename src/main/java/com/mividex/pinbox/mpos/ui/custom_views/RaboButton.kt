/*
 * A button whose look comes from XML attributes: it reads the text, colours and opacity, then
 * builds a StateListDrawable with a pressed background and a default background. When no outline
 * colour is given, both backgrounds are the filled rounded shape, tinted with the normal and
 * active colours. When an outline colour is given, the default background is an outline with a 1
 * dp stroke in that colour, and the pressed background is tinted with the active outline colour.
 * Clicks are registered on the inner container through ClickHandler.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.mividex.pinbox.mpos.R
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.databinding.FrameTextBinding
import app.input.ClickHandler

/**
 * A button with an optional outline instead of a background
 */
class RaboButton(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, DEFAULT_STYLE, 0) {
    private val binding: FrameTextBinding =
        FrameTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The listener goes on the inner container rather than on this view, so taps on the container
     * reach the callback.
     */
    fun setOnClickListener(callback: () -> Unit) {
        binding.container.setOnClickListener(ClickHandler(callback))
    }

    fun setText(title: String) {
        binding.title.text = title
    }

    init {
        // Indices follow the attribute order of R.styleable.RaboButton; every value is copied into
        // a local before recycle releases the array.
        context.obtainStyledAttributes(attrs, R.styleable.RaboButton).apply {
            val text = getString(6) ?: ""
            val color = getResourceId(0, R.color.rabo_secondary)
            val colorActive = getResourceId(1, R.color.rabo_secondary_dark)
            val textColor = getResourceId(4, R.color.ceramic)
            val pressedColor = getResourceId(5, R.color.ceramic)
            // The default -1 means no outline attribute was set and selects the filled branch
            // below.
            val outlineColor = getResourceId(2, -1)
            val outlineColorActive = getResourceId(3, R.color.steel)
            val opacity = getFloat(7, 1f)
            recycle()

            // Initialise drawables for pressed-state and unpressed-state
            val backgroundResource: Drawable?
            val backgroundActiveResource: Drawable?
            if (outlineColor == -1) {
                backgroundResource = ContextCompat.getDrawable(context, R.drawable.button_rounded_4dp)
                // SRC_IN keeps the shape and alpha of the drawable and replaces its colour with
                // the tint.
                backgroundResource?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, color), BlendModeCompat.SRC_IN)
                // Loaded a second time so the pressed state has its own drawable object carrying
                // its own filter.
                backgroundActiveResource = ContextCompat.getDrawable(context, R.drawable.button_rounded_4dp)
                backgroundActiveResource?.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, colorActive), BlendModeCompat.SRC_IN)
            } else {
                backgroundResource = ContextCompat.getDrawable(context, R.drawable.outline_rounded_4dp)
                backgroundActiveResource = ContextCompat.getDrawable(context, R.drawable.outline_rounded_4dp)
                backgroundActiveResource?.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, outlineColorActive), BlendModeCompat.SRC_IN)
                if (backgroundResource != null) {
                    // This cast requires outline_rounded_4dp to inflate to a GradientDrawable; any
                    // other drawable type throws ClassCastException.
                    val gradientDrawable = backgroundResource as GradientDrawable
                    gradientDrawable.setStroke(
                        (context.resources.displayMetrics.densityDpi.toFloat() / 160 * 1).toInt(),
                        ContextCompat.getColor(context, outlineColor)
                    )
                }
            }

            val stateListDrawable = StateListDrawable().apply {
                // StateListDrawable uses the first state that matches, and the empty set matches
                // everything, so the pressed entry must be added first.
                addState(intArrayOf(android.R.attr.state_pressed), backgroundActiveResource)
                addState(intArrayOf(), backgroundResource)
            }

            binding.container.background = stateListDrawable
            binding.title.setTextColor(ContextCompat.getColor(context, textColor))
            binding.title.text = text
            binding.container.alpha = opacity
        }
    }

    companion object {
        /**
         * Passed as defStyleAttr; 0 means no default style is looked up from the theme.
         */
        const val DEFAULT_STYLE = 0
    }
}
