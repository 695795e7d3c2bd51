/*
 * A no-argument callback that shows the terminal update dialog for its payment activity when
 * invoked.
 */
package com.mividex.pinbox.mpos.ui.payment

import app.ui2.TerminalUpdateHelper

class PaymentCompletionCallback(val activity: PaymentActivity): () -> Unit {

    override fun invoke(): Unit {
        TerminalUpdateHelper.showTerminalUpdateDialog(activity)
    }
}
