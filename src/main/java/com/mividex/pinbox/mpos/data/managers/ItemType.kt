/*
 * Names four kinds of item: payment method, ledger, site and terminal.
 */
package com.mividex.pinbox.mpos.data.managers

enum class ItemType {
    PAYMENT_METHOD,
    LEDGER,
    SITE,
    TERMINAL
}
