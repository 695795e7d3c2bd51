/*
 * Handles a tap on one user row: marks that email as selected, redraws the list, and returns it
 * under "selected_email" with RESULT_OK before closing the activity.
 */
package com.mividex.pinbox.mpos.ui.select_user

import android.app.Activity
import android.content.Intent
import app.base.ClickListener

class EmailSelectListener(
        private val adapter: SelectUserActivity.UserAdapter,
        private val email: String,
        private val activity: SelectUserActivity)
    : ClickListener {

    override fun onClick() {
        adapter.selectedEmail = email
        adapter.notifyDataSetChanged()
        val intent = Intent()
        intent.putExtra("selected_email", email)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
