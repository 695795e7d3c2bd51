package app.help

import com.mividex.pinbox.mpos.ui.help.HelpKind
import com.mividex.pinbox.mpos.ui.help.HelpRowType

/**
 * One help-list row. messageResId defaults to 0, so any HELP item must set a real string resource,
 * because searching loads its message text. LINK rows keep their link resource here instead.
 */
class HelpItem(val rowType: HelpRowType,
                    val kind: HelpKind = HelpKind.HELP,
                    val title: String,
                    val messageResId: Int = 0)
