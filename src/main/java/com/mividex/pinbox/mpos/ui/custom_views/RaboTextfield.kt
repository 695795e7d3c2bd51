/*
 * A labelled text input built from an inflated layout. The constructor reads styled attributes to
 * fill the subtitle, helper, error and unit texts, choose enabled or disabled colors, and set the
 * input type, IME action, padding and optional icon. It then hands itself to a text watcher, a
 * focus handler and an editor action listener. Callers wire behaviour afterwards through the
 * listener fields, which the click handlers read only when a tap happens, so they can be set in
 * any order after construction. Chips are added into a container whose selected state follows the
 * input's focus through handleFocusChange.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.content.res.TypedArray
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.base.ClickListener
import app.databinding.PinEntryBinding
import app.productview.CustomChipView
import app.productview.FocusChangeHandler
import app.productview.OnTextValueChangedListener
import app.productview.ProductCallback
import app.productview.RaboTextfieldWatcher
import app.search.EditorActionListener
import com.mividex.pinbox.mpos.R

class RaboTextfield(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    internal var binding: PinEntryBinding
    /**
     * Receives onCleared when the icon or the unit label is tapped; while null, those taps report
     * nothing to it.
     */
    internal var listener: ProductCallback? = null
    internal var onChipsChanged: (() -> Unit)? = null
    /**
     * Receives the title of a chip when a tap on that chip removes it.
     */
    internal var chipRemovedListener: OnTextValueChangedListener? = null
    /** Run when the icon is tapped, e.g. to scan a barcode into the field. */
    var clickListener: (() -> Unit)? = null

    init {
        binding = PinEntryBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = VERTICAL
        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RaboTextfield)
        // Indices refer to positions in R.styleable.RaboTextfield; a missing text attribute leaves
        // the inflated input text unchanged.
        val text: String? = array.getString(8)
        if (text != null) {
            binding.etxtInput.setText(text)
        }
        // Disabled switches the subtitle, helper and input to the muted colors and turns the input
        // off; the default is enabled.
        val disabled: Boolean = array.getBoolean(4, false)
        val unit: String = array.getString(3) ?: ""
        // Without these attributes the field takes sentence-capitalised plain text and shows a
        // Done action.
        val inputFlags: Int = array.getInt(0, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // -1 marks that no icon was given, which also hides the icon view below.
        val iconRes: Int = array.getResourceId(2, -1)
        val imeFlags: Int = array.getInt(1, EditorInfo.IME_ACTION_DONE)
        binding.subtitleView.text = array.getString(5)
        binding.subtitleView.setTextColor(
            ContextCompat.getColor(
                context,
                (if (disabled) R.color.stone else R.color.rabo_primary_darkest)
            )
        )
        binding.helperView.text = array.getString(6)
        binding.helperView.setTextColor(
            ContextCompat.getColor(
                context,
                (if (disabled) R.color.iron else R.color.ore)
            )
        )
        binding.errorView.text = array.getString(9)
        // Converts 16 dp to pixels by hand: at 480 dpi the factor is 480/160 = 3, giving 48 px of
        // start padding, truncated to Int.
        val dp: Int =
            ((context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT.toFloat()) * 16).toInt()
        // A unit label sits in the row when unit is non-empty, so that case picks the with-button
        // end padding.
        val end: Int = resources.getDimensionPixelOffset(
            if (unit.isEmpty()) R.dimen.padding_textfield_without_button else R.dimen.padding_textfield_with_button
        )
        binding.etxtInput.setPadding(dp, 0, end, 0)
        binding.etxtInput.imeOptions = imeFlags
        binding.etxtInput.inputType = inputFlags
        binding.etxtInput.setTextColor(
            ContextCompat.getColor(
                context,
                (if (disabled) R.color.iron else R.color.rabo_primary_darkest)
            )
        )
        binding.etxtInput.hint = array.getString(7) ?: ""
        binding.etxtInput.isEnabled = !disabled
        if (iconRes != -1) binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                iconRes
            )
        )
        binding.icon.visibility = if (iconRes == -1) GONE else VISIBLE
        // A tap runs clickListener first and then reports onCleared to listener, so both fire for
        // one tap when both are set.
        binding.icon.setOnClickListener { view ->
            clickListener?.invoke()
            if (listener != null) {
                listener!!.onCleared()
            }
        }
        binding.titleView.text = unit
        binding.titleView.visibility = if (unit.isEmpty()) GONE else VISIBLE
        // Tapping the unit label only reports onCleared; clickListener is not run here.
        binding.titleView.setOnClickListener { view ->
            if (listener != null) {
                listener!!.onCleared()
            }
        }
        // Recycled only after the last attribute read, since the array may not be read after
        // recycling.
        array.recycle()
        // Each of these handlers is given this view rather than the inner EditText.
        binding.etxtInput.addTextChangedListener(RaboTextfieldWatcher(this))
        binding.etxtInput.onFocusChangeListener = FocusChangeHandler(this)
        binding.etxtInput.setOnEditorActionListener(EditorActionListener(this))
        // The inner edit text has the same id in every field, so a saved text would come back into
        // all of them; the screens fill each field's text themselves.
        binding.etxtInput.isSaveEnabled = false
    }

    /**
     * Focus is shown by selecting the chips container; within this class it is reached through
     * handleFocusChange.
     */
    private fun setFocus(focused: Boolean) {
        binding.chipsContainer.isSelected = focused
    }

    fun setOnChipsChanged(callback: (() -> Unit)?) {
        this.onChipsChanged = callback
    }

    /**
     * Each call adds a new chip, even for a title that is already shown; a chip's tap removes that
     * exact view and reports its title.
     */
    fun addChip(chipTitle: String) {
        val ctx: Context = binding.chipsContainer.context
        val chip = CustomChipView(ctx)
        chip.setTitle(chipTitle)
        chip.callback = object : ClickListener {
            override fun onClick() {
                binding.chipsContainer.removeView(chip)
                if (chipRemovedListener != null) chipRemovedListener!!.onTextValueChanged(chipTitle)
            }
        }
        // Chips go before the last child of the container
        binding.chipsContainer.addView(chip, binding.chipsContainer.childCount - 1)
    }

    fun setChipRemovedListener(listener: OnTextValueChangedListener?) {
        this.chipRemovedListener = listener
    }

    fun setListener(listener: ProductCallback?) {
        this.listener = listener
    }

    fun clearText() {
        binding.etxtInput.setText("")
    }

    fun setImeOptions(imeFlags: Int) {
        binding.etxtInput.imeOptions = imeFlags
    }

    fun setInputType(inputFlags: Int) {
        binding.etxtInput.inputType = inputFlags
    }

    /**
     * Appends another LengthFilter to the existing filters on each call, so after calls with 10
     * and then 5 both apply and 5 characters is the effective limit.
     */
    fun setMaxCharacter(maxChar: Int) {
        val length = binding.etxtInput.filters
        binding.etxtInput.filters = length.plus(InputFilter.LengthFilter(maxChar))
    }

    /**
     * The cursor moves to the end only when the field has focus, e.g. "abc" puts it at 3.
     */
    fun setText(value: String) {
        binding.etxtInput.setText(value)
        if (binding.etxtInput.isFocused) {
            binding.etxtInput.setSelection(value.length)
        }
    }

    /**
     * Replaces whatever the error view showed, including the error text taken from the attributes.
     */
    fun setValueId(id: String) {
        binding.errorView.text = id
    }

    /**
     * Static entry that lets code outside the class reach the private setFocus, given the owning
     * field.
     */
    companion object {
        @JvmStatic
        fun handleFocusChange(owner: RaboTextfield, v: View?, focused: Boolean) {
            owner.setFocus(focused)
        }
    }
}
