/*
 * Acts as one option button of a segmented selector: a LinearLayout that inflates a label row into
 * itself and exposes the label text as value. Its look depends on select and buttonPosition, but
 * only changes when updateBackground is called, so callers set those first and then call it.
 * Container clicks go to a ClickHandler built with this view, and the callback from
 * setClickListener can be read from outside but only set here.
 */
package selector

import androidx.core.content.ContextCompat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TextRowBinding2
import app.input.ClickHandler
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.rabo_option_selector.ButtonPosition

class RaboOptionSelector2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: TextRowBinding2 = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rabo_option_selector_button, this, true, null)
    var select = false
    private var buttonPosition = ButtonPosition.MIDDLE
    var index = INITIAL_INDEX
    var clickCallback: ((Int) -> Unit)? = null
        private set
    var value: String
        get() = binding.label.text.toString()
        set(title) {
            binding.label.text = title
        }

    companion object {
        const val INITIAL_INDEX = 0
    }

    init {
        // Runs after the fields above are set, with select false, so a new button starts
        // transparent with blue text.
        updateBackground()

        binding.container.setOnClickListener(ClickHandler(this))
    }

    fun setButtonPosition(position: ButtonPosition) {
        buttonPosition = position
    }

    fun setClickListener(callback: (Int) -> Unit) {
        clickCallback = callback
    }

    /**
     * A selected button gets a shape by position: rounded left for START, rounded right for END,
     * plain for MIDDLE. It is tinted blue with ceramic text. An unselected button is transparent,
     * untinted and has blue text.
     */
    fun updateBackground() {
        if (select) {
            when (buttonPosition) {
                ButtonPosition.START -> binding.container.setBackgroundResource(R.drawable.rounded_corners_left_4dp)
                ButtonPosition.MIDDLE -> binding.container.setBackgroundResource(R.drawable.background_white)
                ButtonPosition.END -> binding.container.setBackgroundResource(R.drawable.rounded_corners_right_4dp)
            }
            binding.container.backgroundTintList = ContextCompat.getColorStateList(context, R.color.rabo_blue)
            binding.label.setTextColor(ContextCompat.getColor(context, R.color.ceramic))

        } else {
            binding.container.setBackgroundResource(android.R.color.transparent)
            binding.container.backgroundTintList = null
            binding.label.setTextColor(ContextCompat.getColor(context, R.color.rabo_blue))
        }
    }
}
