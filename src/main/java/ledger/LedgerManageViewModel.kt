/*
 * Holds no state; the ledger screen binds it as its layout's menu.
 */
package ledger

import androidx.lifecycle.ViewModel

class LedgerManageViewModel : ViewModel()
