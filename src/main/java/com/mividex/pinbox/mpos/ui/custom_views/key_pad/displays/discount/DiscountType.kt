package com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount

/**
 * Selects whether DiscountDisplay reads its stored amount as cents or as a whole percentage.
 */
enum class DiscountType {
    AMOUNT,
    PERCENT,
}
