/*
 * Performs the action for a tapped help row, choosing by the ordinal of its HelpKind. The link
 * case treats the string resource as a URI and sends it to a browser intent. The tour case starts
 * TourActivity with a "type" extra. The default case hides the keyboard first and then hands title
 * and message id to the adapter's onItemClick callback.
 */
package app.help

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import app.base.ClickListener
import com.mividex.pinbox.mpos.ui.tour.TourActivity

class HelpItemClickListener(private val item: HelpItem, private val adapter: HelpAdapter) :
    ClickListener {
    override fun onClick() {
        // subType ordinal 1 opens a link, 2 starts the tour, anything else opens the help details
        when (item.subType.ordinal) {
            1 -> {
                showPrivacyPolicy(
                    adapter.activity,
                    adapter.activity.getString(item.messageResId)
                )
            }
            2 -> {
                val intent = Intent(adapter.activity, TourActivity::class.java)
                intent.putExtra("type", "type_help")
                adapter.activity.startActivity(intent)
            }
            else -> {
                // When no view has focus, the keyboard step is skipped and only the callback runs.
                adapter.activity.currentFocus.let {
                    it?.apply {
                        clearFocus()
                        adapter.activity.let { context ->
                            val imm =
                                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(
                                it.windowToken,
                                0
                            )
                        }
                    }
                }
                adapter.onItemClick.invoke(item.title, item.messageResId)
            }
        }
    }

    private fun showPrivacyPolicy(activity: Activity, privacyPolicyUrl: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(privacyPolicyUrl)
        // startActivity throws ActivityNotFoundException when no installed app can view the URI.
        activity.startActivity(browserIntent)
    }

}
