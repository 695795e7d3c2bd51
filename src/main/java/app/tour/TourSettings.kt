/*
 * Holds the tour content maps and the type and argument keys shared with TourFragment. It also has
 * helpers that record a tour as seen in the default shared preferences and start TourActivity with
 * type and finish-button extras. showIfFirstTime marks and launches only when ServerConfig.sandbox
 * was true, and it clears that flag, so later calls do nothing until the flag is set again.
 */
package app.tour

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import app.model.User
import app.remote.CurrentUserHolder
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.tour.TourActivity

class TourSettings {

    companion object {
        /**
         * Each key is a title string resource and its value the page drawable; entry order is page
         * order.
         */
        val generalTourContent = mapOf(
            (R.string.title_tour_1 to R.drawable.image_tour_1),
            (R.string.title_tour_2 to R.drawable.image_tour_2),
            (R.string.title_tour_3 to R.drawable.image_tour_3),
            (R.string.title_tour_4 to R.drawable.image_tour_4),
            (R.string.feature_scanner_message to R.drawable.image_feature_scanner),
            (R.string.feature_printer_message to R.drawable.image_feature_printer)
        )

        val ledgerTourContent = mapOf(
            (R.string.title_tour_ledger_1 to R.drawable.image_ledger_tour_1),
            (R.string.title_tour_ledger_2 to R.drawable.image_ledger_tour_2),
            (R.string.title_tour_ledger_3 to R.drawable.image_ledger_tour_3),
            (R.string.title_tour_ledger_4 to R.drawable.image_ledger_tour_4),
        )

        /**
         * The same two entries that close generalTourContent.
         */
        val scannerTourContent = mapOf(
            (R.string.feature_scanner_message to R.drawable.image_feature_scanner),
            (R.string.feature_printer_message to R.drawable.image_feature_printer)
        )

        const val TYPE_HELP = "type_help"
        const val TYPE_LEDGER = "type_ledger"
        const val TYPE_SCANNER_PRINTER = "type_scanner_printer"
        const val ARG_TYPE = "type"
        const val ARG_HAS_FINISH_BUTTON = "has_finish_button"

        val scannerPrinterTypes = listOf(TYPE_SCANNER_PRINTER)

        fun showIfFirstTime(context: Context?, type: String, hasFinishButton: Boolean) {
            var shouldDisplayTour = false
            if (ServerConfig.sandbox) {
                ServerConfig.sandbox = false
                shouldDisplayTour = true
            }
            // Marks the tour seen before launching, so the key is written even when the context is
            // null and nothing starts.
            if (shouldDisplayTour) {
                markSeen(type)
                launchTour(context, type, hasFinishButton)
            }
        }

        fun markSeen(type: String) {
            val user = CurrentUserHolder.currentUser ?: User()
            // The key combines user id and type, e.g. "tour_seen-<id>-type_ledger"; with no
            // current user, a default User supplies the identifier.
            val key = StringBuilder("tour_seen").append("-").append(user.id).append("-").append(type).toString()
            // Saved with apply(), which writes asynchronously; nothing in this class reads the key
            // back.
            val sharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
            sharedPreferencesEditor.putBoolean(key, true)
            sharedPreferencesEditor.apply()
        }

        fun launchTour(context: Context?, type: String, hasFinishButton: Boolean) {
            // A null context skips the launch without any error.
            context?.let { ctx ->
                val intent = Intent(ctx, TourActivity::class.java)
                intent.putExtra(ARG_TYPE, type)
                intent.putExtra(ARG_HAS_FINISH_BUTTON, hasFinishButton)
                ctx.startActivity(intent)
            }
        }
    }
}
