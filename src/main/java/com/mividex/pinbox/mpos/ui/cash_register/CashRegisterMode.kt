/*
 * Lists the modes that a cash register screen can be in.
 */
package com.mividex.pinbox.mpos.ui.cash_register

enum class CashRegisterMode {
    IDLE,
    AMOUNT_ENTER,
    VAT,
    DISCOUNT,
    EDIT,
    QUANTITY,
    CHANGE,
    SPLIT,
}
