/*
 * A menu row built from XML attributes, with a title, an optional subtitle, an icon, a footer
 * value and, on the right, an arrow, a switch or a left icon. During init the attributes are
 * stored and then setDisabled decides which of those end elements show.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mividex.pinbox.mpos.R
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.databinding.SwitchButtonBinding
import app.input.ClickHandler

class RaboMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    internal val binding: SwitchButtonBinding =
        SwitchButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter only swaps the rightIcon image; whether rightIcon is visible is decided by
     * setDisabled.
     */
    var check = false
        set(value) {
            field = value

            if (value) {
                binding.rightIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_selected_square))
            } else {
                binding.rightIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_select_square))
            }
        }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var clickListener: () -> Unit

    /**
     * Has no backing field: it reads and writes the embedded RaboSwitchButton, and the setter also
     * redraws its icon.
     */
    var switchState: Boolean
        get() {
            return binding.toggle.getSwitchState()
        }
        set(value) {
            binding.toggle.toggle = value
            binding.toggle.updateIcon()
        }

    /**
     * Read only by setDisabled on its enabled path, so changing these later takes effect at the
     * next setDisabled(false).
     */
    var showSwitch = false
    var showArrow = false

    init {
        // Set before setDisabled below, because setting a click listener makes the row clickable.
        binding.rowLayout.setOnClickListener(ClickHandler(this))
        context.obtainStyledAttributes(attrs, R.styleable.RaboMenuItem).apply {
            val title = getString(5) ?: ""
            val subTitle = getString(4)
            val icon = getResourceId(1, -1)
            val disabled = getBoolean(0, false)
            val transparent = getBoolean(6, false)
            showSwitch = getBoolean(3, false)
            showArrow = getBoolean(2, false)
            recycle()

            setTitle(title)
            if (icon != -1) {
                binding.centerIcon.visibility = View.VISIBLE
                binding.centerIcon.setImageResource(icon)
            } else {
                binding.centerIcon.visibility = View.GONE
            }

            // The subtitle is written into titleView, while setTitle writes subtitleView.
            if (subTitle.isNullOrEmpty()) {
                binding.titleView.visibility = View.GONE
            } else {
                binding.titleView.visibility = View.VISIBLE
                setSubTitle(subTitle)
            }

            if (transparent) {
                binding.rowLayout.setBackgroundResource(R.drawable.background_ripple_transparent)
            } else {
                binding.rowLayout.setBackgroundResource(R.drawable.background_ripple)
            }

            // This self-assignment runs the setter, which redraws the toggle icon for its current
            // state, false by default.
            switchState = switchState
            setDisabled(disabled)
        }

        setValue("")
    }

    fun setDisabled(disabled: Boolean) {
        binding.rowLayout.isClickable = !disabled
        // When disabled, the row stops taking clicks, the title and icon turn iron and leftIcon
        // hides, while rightIcon and toggle keep whatever visibility they already had.
        if (disabled) {
            binding.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.iron))
            binding.centerIcon.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, R.color.iron), BlendModeCompat.SRC_IN)
            )
            binding.leftIcon.visibility = View.GONE
        } else {
            binding.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.rabo_primary_darkest))
            if (showArrow) {
                binding.rightIcon.visibility = View.VISIBLE
            } else {
                binding.rightIcon.visibility = View.GONE
            }

            if (showSwitch) {
                binding.toggle.visibility = View.VISIBLE
            } else {
                binding.toggle.visibility = View.GONE
            }

            // For example, showSwitch true and showArrow false shows only the toggle, while both
            // false shows only leftIcon.
            if (!showSwitch && !showArrow) {
                binding.leftIcon.visibility = View.VISIBLE
            } else {
                binding.leftIcon.visibility = View.GONE
            }
        }
    }

    fun setIconRes(iconRes: Int) {
        // -1 is the same no-icon marker used for the icon attribute in init.
        if (iconRes != -1) {
            binding.centerIcon.visibility = View.VISIBLE
            binding.centerIcon.setImageResource(iconRes)
        } else {
            binding.centerIcon.visibility = View.GONE
        }
    }

    fun setSubTitle(subTitle: String) {
        binding.titleView.text = subTitle
    }

    fun setTitle(title: String) {
        binding.subtitleView.text = title
    }

    fun setValue(value: String) {
        binding.footerView.text = value
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
