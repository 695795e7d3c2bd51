/*
 * A LinearLayout that shows one payment method's name and icon and tints them by selection state.
 * setMethod stores the method, fills the label and icon, wires clicks to ClickHandler, then
 * reapplies the current state.
 */
package payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType
import app.databinding.HeaderBinding
import app.input.ClickHandler

class PaymentMethodButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

	var timestamp = 0L
	var onSelected: Function0<Unit>? = null
	var chosen = false
	/**
	 * Null until setMethod is called.
	 */
	val type: PaymentType?
		get() = method?.type

	private val binding: HeaderBinding = HeaderBinding.inflate(LayoutInflater.from(context), this, true)

	private var method: PaymentMethod? = null

	fun updateState(selected: Boolean, enabled: Boolean) {
		this.chosen = selected
		// Disabled only when selected and not enabled. For example, selected=true with
		// enabled=false gives false, while an unselected button is always enabled.
		binding.rootLayout.isEnabled =  enabled || !selected

		if (selected) {
			binding.labelView.setTextColor(context.getColor(R.color.steel))
			binding.iconView.setColorFilter(context.getColor(R.color.steel))

		} else {
			if (method?.type == PaymentType.PIN) {
				binding.labelView.setTextColor(context.getColor(R.color.rabo_secondary))
				binding.iconView.setColorFilter(context.getColor(R.color.rabo_secondary))
			} else {
				binding.labelView.setTextColor(context.getColor(R.color.rabo_primary_dark))
				// An IDEAL icon gets no new colour filter here and keeps any filter it already
				// had.
				if (method?.type != PaymentType.IDEAL) {
					binding.iconView.setColorFilter(context.getColor(R.color.rabo_primary_dark))
				}
			}
		}
	}

	fun setMethod(method: PaymentMethod) {
		this.method = method
		binding.labelView.text = binding.root.context.getString(method.nameResId)
		binding.iconView.setImageResource(method.iconResId)
		binding.rootLayout.setOnClickListener(ClickHandler(this))
		// Passing false means a button that is already chosen becomes disabled once its method is
		// set.
		updateState(chosen, false)
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
