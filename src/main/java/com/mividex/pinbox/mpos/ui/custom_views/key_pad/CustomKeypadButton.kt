/*
 * Renders one keypad key that shows either a text label or an icon, never both. setValue and
 * setText show the title at 28sp and 16sp and hide the image, while setDrawable does the reverse.
 * The starting label comes from the view's styled attributes. Taps on the inner container invoke
 * whatever clickListener is set at that moment.
 */
package com.mividex.pinbox.mpos.ui.custom_views.key_pad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import app.databinding.ImageTitleBinding

import com.mividex.pinbox.mpos.R

class CustomKeypadButton(
    context: Context,
    attributes: AttributeSet?
) : FrameLayout(context, attributes, 0, 0) {

    internal var clickListener: (() -> Unit)? = null
    private val binding: ImageTitleBinding = ImageTitleBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Holds the color resource id last applied, not a resolved ARGB value.
     */
    private var textColor = R.color.rabo_blue

    init {
        val array = context.obtainStyledAttributes(attributes, R.styleable.CustomKeypadButton)

        // Index 0 of the styleable array is its first attribute; when that attribute is absent,
        // the key starts with an empty large label.
        setValue(array.getString(DEFAULT_FLAG) ?: "")

        // Clicks are taken from the inner container, and the listener is looked up per tap, so
        // setClickListener can be called after construction.
        binding.container.setOnClickListener {
            clickListener?.invoke()
        }

        // The TypedArray must not be read after recycle, so every attribute is read above this
        // line.
        array.recycle()
    }

    fun setClickListener(clickListener: (() -> Unit)?) {
        this.clickListener = clickListener
    }

    fun setDrawable(placeHolderDrawableId: Int) {
        binding.title.visibility = View.GONE
        binding.image.visibility = View.VISIBLE

        binding.image.setImageResource(placeHolderDrawableId)
    }

    fun setText(value: String) {
        binding.title.visibility = View.VISIBLE
        binding.image.visibility = View.GONE

        binding.title.textSize = 16f
        binding.title.text = value
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor

        // textColor must be a color resource id; ContextCompat.getColor throws
        // Resources.NotFoundException for a raw ARGB value that is not a valid id.
        binding.title.setTextColor(ContextCompat.getColor(context, textColor))
    }

    fun setValue(value: String) {
        binding.title.visibility = View.VISIBLE
        binding.image.visibility = View.GONE

        binding.title.textSize = 28f
        binding.title.text = value
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
