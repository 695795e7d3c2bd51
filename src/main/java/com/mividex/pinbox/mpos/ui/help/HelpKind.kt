package com.mividex.pinbox.mpos.ui.help

/**
 * Kinds of help entry.
 */
enum class HelpKind {
    HELP,
    LINK,
    TOUR,
}
