/*
 * Four transaction kinds, each given a string resource id in its constructor.
 */
package com.mividex.pinbox.mpos.data.managers

import com.mividex.pinbox.mpos.R

enum class TransactionType(n: Int) {
    DEPOSIT(R.string.deposited_money),
    WITHDRAWAL(R.string.withdrawed_money),
    TRANSACTION(R.string.transaction),
    END(R.string.count)
}
