package com.mividex.pinbox.mpos.ui.help

/**
 * What a help row does when chosen. Only HELP rows take part in search filtering.
 */
enum class HelpKind {
    TOUR,
    LINK,
    HELP
}
