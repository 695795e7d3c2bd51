/*
 * Horizontal row of option buttons built from a list of strings, with an optional title taken from
 * a styled attribute. setOptions rebuilds all buttons, and clicking one marks it selected before
 * passing its index to selectionCallback. The setSelected overloads select by index or by string
 * value and refresh every button's background.
 */
package com.mividex.pinbox.mpos.ui.custom_views.rabo_option_selector

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.LinearTextBinding2
import com.mividex.pinbox.mpos.R
import selector.RaboOptionSelector2

class RaboOptionSelector(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0, 0) {
    val binding: LinearTextBinding2
    val options: MutableList<RaboOptionSelector2> = mutableListOf()
    var selectionCallback: ((Int) -> Unit)? = null
    init {
        binding = LinearTextBinding2.inflate(LayoutInflater.from(context), this, true)
        val styledAttrs: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RaboOptionSelector)
        val buttonTitle = styledAttrs.getString(0) ?: ""
        styledAttrs.recycle()
        if (buttonTitle.isNotEmpty()) {
            binding.textView.text = buttonTitle
        } else {
            binding.textView.visibility = View.GONE
        }
    }
    
    /**
     * Clears old options and views first, so each call replaces the whole row.
     */
    fun setOptions(list: List<String>) {
        options.clear()
        binding.container.removeAllViews()
        list.forEachIndexed { idx, value ->
            val selector = RaboOptionSelector2(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f)
                this.value = value
                // options was cleared and grows by one per item, so this equals idx.
                index = options.size
                // First item is START, last is END, all others MIDDLE; a single-item list gets
                // START only.
                if (idx == 0) setButtonPosition(ButtonPosition.START)
                else if (idx == list.size - 1) setButtonPosition(ButtonPosition.END)
                else setButtonPosition(ButtonPosition.MIDDLE)
                // Selection is applied before the callback so the listener sees the updated state.
                this.setClickListener { 
                    this@RaboOptionSelector.setSelected(it)
                    selectionCallback?.invoke(it)
                }
            }
            options.add(selector)
            binding.container.addView(selector)
            binding.container.invalidate()
        }
    }

    /**
     * Selects only the option with this index and deselects the rest; an index no option has
     * clears all selections.
     */
    fun setSelected(index: Int) {
        options.forEach {
            it.select = it.index == index
            it.updateBackground()
        }
    }
    /**
     * Every option whose value equals the string is selected and the rest are cleared; no match
     * clears all.
     */
    fun setSelected(value: String) {
        options.forEach {
            val comparisson = it.value.compareTo(value)
            it.select = comparisson == 0
            it.updateBackground()
        }
    }
    
    fun setSelectedListener(callback: (Int) -> Unit) {
        selectionCallback = callback
    }
}
