package com.mividex.pinbox.mpos.ui.help

/**
 * Row kinds in the help list.
 * HEADER rows start a section and always survive filtering. ITEM rows are the only ones filtered.
 */
enum class HelpRowType {
    HEADER,
    ITEM
}
