/*
 * Custom LinearLayout that inflates LinearTextBinding3 into itself and exposes the tab's title,
 * title background color and click handler as properties. Each setter pushes its value straight
 * into the bound views, and taps on tabLayout go to whatever onTabClick holds at tap time.
 */
package app.category.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.databinding.LinearTextBinding3

/**
 * attrs, defStyleAttr and defStyleRes are forwarded to LinearLayout.
 */
class CategoryTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout.
     */
    val binding = LinearTextBinding3.inflate(LayoutInflater.from(context), this, true)

    var title: String = ""
        set(value) {
            field = value
            binding.title.text = value
            // Requests a new layout pass so the title is measured again for the new text.
            binding.title.requestLayout()
        }

    var bgColor: Int = Color.WHITE
        set(value) {
            field = value
            binding.title.setBackgroundColor(value)
        }

    var onTabClick: (() -> Unit)? = null

    init {
        // The listener reads onTabClick when tapped, so reassigning it needs no new listener;
        // while it is null a tap does nothing.
        binding.tabLayout.setOnClickListener { onTabClick?.invoke() }
    }
}
