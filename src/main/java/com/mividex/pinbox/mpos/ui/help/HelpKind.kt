package com.mividex.pinbox.mpos.ui.help

/**
 * Kinds of help entry.
 * What a help row does when chosen. Only HELP rows take part in search filtering.
 */
enum class HelpKind {
    HELP,
    LINK,
    TOUR,
}
