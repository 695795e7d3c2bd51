package com.mividex.pinbox.mpos.ui.help

/**
 * Row kinds in the help list.
 */
enum class HelpRowType {
    HEADER,
    ITEM
}
