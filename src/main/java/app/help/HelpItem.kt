package app.help

import com.mividex.pinbox.mpos.ui.help.HelpKind
import com.mividex.pinbox.mpos.ui.help.HelpRowType

/**
 * The fields are mutable. The defaults give an ITEM row of kind HELP with an empty title and a
 * message id of -1.
 */
data class HelpItem(
    var type: HelpRowType = HelpRowType.ITEM,
    var subType: HelpKind = HelpKind.HELP,
    var title: String = "",
    var messageResId: Int = -1
)
