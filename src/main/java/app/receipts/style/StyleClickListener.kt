/*
 * SnapCallbackHelper passes each snap view, possibly null, here.
 */
package app.receipts.style

import android.view.View

interface StyleClickListener {
    fun onClick2(view: View?)
}
