/*
 * Payment kinds that PaymentSelector matches buttons against.
 */
package com.mividex.pinbox.mpos.ui.custom_views.payment_selector

enum class PaymentType {
    REFUND,
    IDEAL,
    PIN,
    CASH,
    LATER,
}
