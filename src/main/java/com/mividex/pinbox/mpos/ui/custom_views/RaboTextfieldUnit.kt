/*
 * A unit input that wraps a RaboTextfield and adds up to three shortcut labels, one for each of
 * the first keys of ProductManager.indexes in that map's iteration order. Tapping a label writes
 * its unit into the field through RaboTextfield.setText.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.RaboTextfieldBinding
import app.remote.ProductManager
import com.mividex.pinbox.mpos.R

class RaboTextfieldUnit(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: RaboTextfieldBinding =
        RaboTextfieldBinding.inflate(inflater, this, true)

    init {
        // Shows shortcuts for at most the first three units
        for ((index, unit) in ProductManager.indexes.keys.withIndex()) {
            // Indices 0, 1 and 2 get a shortcut; the loop stops at the fourth key.
            if (index > 2) {
                break
            }
            // 4 dp margins and a 32 dp height in pixels: at 420 dpi the factor is 2.625, giving 10
            // px and 84 px after truncation.
            val dp: Int =
                ((context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT.toFloat()) * 4).toInt()
            val view = inflater.inflate(R.layout.view_rabo_unit_shortcut, null) as TextView
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ((context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT.toFloat()) * 32).toInt()
            )
            params.setMargins(dp, dp, dp, dp)
            view.layoutParams = params
            view.text = unit
            view.setOnClickListener {
                // The key is checked again at tap time, so a unit no longer in the map by then is
                // ignored.
                if (ProductManager.indexes?.contains(unit) == true) {
                    binding.etxtUnit.setText(unit)
                }
            }
            binding.container.addView(view)
        }
    }

    val textField: RaboTextfield
    get() = binding.etxtUnit

}
