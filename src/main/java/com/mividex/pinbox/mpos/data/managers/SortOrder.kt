/*
 * Names the two sort directions, ascending and descending, as plain constants.
 */
package com.mividex.pinbox.mpos.data.managers

enum class SortOrder {
    ASCENDING,
    DESCENDING
}
