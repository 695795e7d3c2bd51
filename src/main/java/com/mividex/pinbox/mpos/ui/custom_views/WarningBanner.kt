package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.databinding.TitleLabelBinding

import com.mividex.pinbox.mpos.R

class WarningBanner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    private val binding: TitleLabelBinding
    var clickListener: (() -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = TitleLabelBinding.inflate(inflater, this, true)

        // The title comes from the WarningBanner styleable of the layout XML; a missing attribute
        // yields an empty title.
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.WarningBanner
        )
        // The first styleable attribute holds the banner title
        val title = typedArray.getString(0) ?: ""
        // The typed array must be recycled once read, and is not used after this line.
        typedArray.recycle()

        // The callback is read at click time, so a listener set after construction still fires.
        binding.container.setOnClickListener { clickListener?.invoke() }

        setTitle(title)
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
