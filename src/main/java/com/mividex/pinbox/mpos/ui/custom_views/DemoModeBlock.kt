/*
 * Inflates the dual-button layout and attaches it as a child, then wires the negative button to an
 * OpenSmartPinInfoAction and the positive button to a ShowInfoDialogAction, each built with this
 * view's context.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.DualButtonBinding
import app.productview.OpenSmartPinInfoAction
import app.productview.ShowInfoDialogAction

/**
 * Block shown in demo mode with two action buttons
 */
public class DemoModeBlock(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    init {
        val binding = DualButtonBinding.inflate(LayoutInflater.from(context), this, true)

        binding.negativeButton.setOnClickListener(OpenSmartPinInfoAction(context))
        binding.positiveButton.setOnClickListener(ShowInfoDialogAction(context))
    }
}
