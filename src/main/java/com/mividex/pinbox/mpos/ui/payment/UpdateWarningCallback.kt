/*
 * Takes an optional deadline. When a deadline is given, it shows the payment screen's banner with
 * the update warning title and hands the banner a PaymentCancelCallback, which opens the terminal
 * update dialog.
 */
package com.mividex.pinbox.mpos.ui.payment

import android.view.View
import com.mividex.pinbox.mpos.R
import java.util.Date

class UpdateWarningCallback(val activity: PaymentActivity): (Date?) -> Unit {

    override fun invoke(requiredBy: Date?) {
        // A null date leaves the banner as it is; it is not hidden here.
        if(requiredBy != null) {
            activity.binding.banner.visibility = View.VISIBLE
            activity.binding.banner.setTitle(activity.getString(R.string.terminal_update_warning_title))
            activity.binding.banner.clickListener = PaymentCancelCallback(activity)
        }

    }
}
