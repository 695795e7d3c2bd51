/*
 * Holds one pending discount: its type, amount or percent, and its BigDecimal value.
 */
package order.discount

import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType
import java.math.BigDecimal

data class DiscountItem (
@JvmField var discountType: DiscountType = DiscountType.AMOUNT,
@JvmField var discount: BigDecimal = BigDecimal.ZERO
)
