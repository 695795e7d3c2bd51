package app.productview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.base.ClickListener
import app.databinding.ImageTextBinding
import app.input.ClickHandler
import com.mividex.pinbox.mpos.R

/**
 * The attrs argument is never passed to the superclass or read, so XML attributes on this view
 * have no effect.
 */
class CustomChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    defStyleRes: Int = 0,
) : LinearLayout(context, null, defStyleAttr, defStyleRes) {

    private val binding: ImageTextBinding
    var callback: ClickListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = ImageTextBinding.inflate(inflater, this, true)
        orientation = HORIZONTAL
        // Passing a null attribute set means only theme and default values reach the title, never
        // the attributes written on the view.
        val attributes: TypedArray = context.obtainStyledAttributes(null, R.styleable.CustomChip)
        // first attribute of the CustomChip styleable is the title
        setTitle(attributes.getString(0)?:"")
        attributes.recycle()

        // Only the icon is clickable; the label does not forward taps.
        binding.iconView.setOnClickListener(ClickHandler(this))
    }

    fun setTitle(title: String) {
        binding.labelView.text = title
    }


    companion object {
        const val DEFAULT_STYLE = 0
    }
}
