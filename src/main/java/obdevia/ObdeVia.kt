package obdevia

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType

/**
 * Reports whether the user picked a discount type or backed out.
 */
interface ObdeVia {
    fun onCancel()
    fun onDiscountSelected(discountType: DiscountType)
}
