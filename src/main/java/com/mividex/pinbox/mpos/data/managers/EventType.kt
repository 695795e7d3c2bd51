package com.mividex.pinbox.mpos.data.managers

/**
 * Kind of cash event booked in a ledger; the name is sent as the event type ("DEPOSIT",
 * "WITHDRAWAL"), which LedgerEvent maps back to its label.
 */
enum class EventType {
    DEPOSIT,
    WITHDRAWAL
}
