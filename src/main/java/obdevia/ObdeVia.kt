package obdevia

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType

/**
 * Reports that the discount value was cleared or the discount type changed.
 */
interface ObdeVia {
    fun onClear()
    fun onTypeChanged(discountType: DiscountType?)
}
