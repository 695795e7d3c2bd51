/*
 * Builds a row of radio-button tabs at run time and reports the checked tab's id to checkListener.
 * Each id comes from the tab's position when it is added, so the order of addTab calls fixes the
 * ids that setSelected takes and the listener reports.
 */
package com.mividex.pinbox.mpos.ui.custom_views.button_tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.databinding.RadioButtonBinding
import app.databinding.RadioGroupBinding

class ButtonTabsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    private var binding: RadioGroupBinding
    private var layoutInflater: LayoutInflater
    var checkListener: ((Int) -> Unit)? = null

    init {
        layoutInflater = LayoutInflater.from(context)
        val inflater = layoutInflater
        binding = RadioGroupBinding.inflate(inflater, this, true)

        // RadioGroup also fires this for programmatic check calls, so setSelected notifies the
        // listener too.
        binding.tabLayout.setOnCheckedChangeListener { _, checkedId -> checkListener?.invoke(checkedId) }
    }

    fun addTab(title: String?) {
        val inflater = layoutInflater
        val parent = binding.tabLayout
        val buttonBinding = RadioButtonBinding.inflate(inflater, parent, false)
        // The tab's id is its index in the group
        buttonBinding.radioButton.id = binding.tabLayout.childCount
        buttonBinding.radioButton.text = title
        // Weight 1 on every tab makes them share the group's space equally.
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f
        )
        buttonBinding.radioButton.layoutParams = layoutParams
        binding.tabLayout.addView(buttonBinding.root)
    }

    fun setOnCheckListener(callback: (Int) -> Unit) {
        checkListener = callback
    }

    fun setSelected(index: Int) {
        binding.tabLayout.check(index)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
