/*
 * Copies the client secret of the fragment's loaded credentials to the system clipboard as plain
 * text when it receives false; a true result leaves the clipboard unchanged.
 */
package app.developer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.viewmodel2.BooleanCallback

class ClipboardCopyListener(private val fragment: DeveloperFragment): BooleanCallback {

    override fun onResult(result: Boolean) {
        when(result) {
            false -> {
                // A detached fragment has no context, so nothing is copied then.
                fragment.context?.let {
                    var clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    var clip = ClipData.newPlainText("Client secret", fragment.viewModel.credentials?.clientSecret)
                    clipboard.setPrimaryClip(clip)
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
