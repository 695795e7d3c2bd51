/*
 * A header row built from two string attributes and a flag. The title attribute is written into
 * subtitleView, as setTitle also does, and the subtitle attribute goes into titleView. titleView
 * is coloured iron when the flag is set and rabo_blue when it is not. It is shown and given a
 * ClickHandler bound to this header only when the subtitle is non-empty; otherwise it is GONE.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.mividex.pinbox.mpos.R
import app.databinding.TextRowBinding3
import app.input.ClickHandler

class RaboHeader(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, DEFAULT_STYLE, 0) {
    private val binding: TextRowBinding3 =
        TextRowBinding3.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding.subtitleView.text = title
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RaboHeader).apply {
            val title = getString(2) ?: ""
            val subTitle = getString(0) ?: ""
            val iron = getBoolean(1, false)
            recycle()

            binding.subtitleView.text = title
            binding.titleView.text = subTitle

            if (iron) {
                binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.iron))
            } else {
                binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.rabo_blue))
            }

            // A missing subtitle attribute becomes "" above, so it also takes the GONE branch.
            if (subTitle.isNotEmpty()) {
                binding.titleView.visibility = View.VISIBLE
                binding.titleView.setOnClickListener(ClickHandler(this@RaboHeader))
            } else {
                binding.titleView.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
