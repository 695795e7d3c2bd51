/*
 * Holds a boolean toggle and shows the matching on or off switch drawable. Setting toggle does not
 * redraw by itself: callers must call updateIcon afterwards, as the switchState setter in
 * RaboMenuItem does. Nothing in this class changes toggle in response to a tap.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.mividex.pinbox.mpos.R
import app.databinding.IconBinding

class RaboSwitchButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {
    private val binding: IconBinding =
        IconBinding.inflate(LayoutInflater.from(context), this, true)

    var toggle = false

    fun updateIcon() {
        if (toggle) {
            binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_switch_enabled_on))
        } else {
            binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_switch_enabled_off))
        }
    }

    fun getSwitchState(): Boolean {
        return toggle
    }
}
