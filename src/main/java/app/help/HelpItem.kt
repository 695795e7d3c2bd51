package app.help

import com.mividex.pinbox.mpos.ui.help.HelpKind
import com.mividex.pinbox.mpos.ui.help.HelpRowType

/**
 * One help-list row. The fields are mutable. The defaults give an ITEM row of kind HELP with an
 * empty title and a message id of -1, so any HELP item must set a real string resource, because
 * searching loads its message text. LINK rows keep their link resource here instead.
 */
data class HelpItem(
    var type: HelpRowType = HelpRowType.ITEM,
    var subType: HelpKind = HelpKind.HELP,
    var title: String = "",
    var messageResId: Int = -1
)
