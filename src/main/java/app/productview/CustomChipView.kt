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
 * The attrs argument is passed to the superclass and read, so XML attributes on this view
 * take effect.
 */
class CustomChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ImageTextBinding
    var callback: ClickListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = ImageTextBinding.inflate(inflater, this, true)
        orientation = HORIZONTAL
        // Passing the attribute set lets the attributes written on the view reach the title, along
        // with theme and default values.
        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomChip)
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
