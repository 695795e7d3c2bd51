/*
 * Shape hint for an option button by its place in a row.
 */
package com.mividex.pinbox.mpos.ui.custom_views.rabo_option_selector

enum class ButtonPosition {
    START,
    MIDDLE,
    END
}
