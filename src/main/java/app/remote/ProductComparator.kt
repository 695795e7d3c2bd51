/*
 * Sorts ledger periods by end date, newest first; null dates or periods sort last.
 */
package app.remote

import app.model.LedgerPeriod

class ProductComparator: Comparator<LedgerPeriod> {
    override fun compare(o1: LedgerPeriod?, o2: LedgerPeriod?): Int {
        return compareValues(o2?.endDate, o1?.endDate)
    }
}
