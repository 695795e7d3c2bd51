package com.mividex.pinbox.mpos.data.managers

/**
 * Whether an aggregate sums amounts or counts entries.
 */
enum class AggregateType {
    AMOUNT,
    COUNT
}
