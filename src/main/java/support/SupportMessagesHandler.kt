/*
 * Function object called with the support message result. It does nothing for a finishing or
 * destroyed activity. Otherwise it always clears the content frame first, then adds at most one
 * WarningBanner.
 */
package support

import app.model.SupportMessage
import com.mividex.pinbox.mpos.ui.custom_views.WarningBanner
import com.mividex.pinbox.mpos.ui.home.HomeActivity

/**
 * Receives the support message requested by HomeActivity and shows it as a warning banner in the
 * activity's support banner frame (whose visibility HomeActivity.setSupportBannerVisible rules).
 * No message (failure), or one without text, leaves the frame empty.
 */
class SupportMessagesHandler(private val activity: HomeActivity) : (SupportMessage?) -> Unit {

    override fun invoke(message: SupportMessage?) {
        if (activity.isFinishing || activity.isDestroyed) return
        val frame = activity.binding.contentFrame
        frame.removeAllViews()
        // Title and message are joined with a newline, and null or blank parts are skipped. For
        // example, title "Maintenance" with a blank message gives just "Maintenance".
        val text = listOfNotNull(message?.title, message?.message)
            .filter { it.isNotBlank() }
            .joinToString("\n")
        if (text.isEmpty()) return
        val banner = WarningBanner(activity, null)
        banner.setTitle(text)
        frame.addView(banner)
    }
}
