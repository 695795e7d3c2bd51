/*
 * Invoked with the what's-new response. It records the entry's id in shared preferences, then
 * opens WhatsNewActivity with the image URL, title and message as extras.
 */
package listener

import android.content.Intent
import app.api.response.WhatsNewResponse
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.login.LoginActivity
import com.mividex.pinbox.mpos.ui.whats_new.WhatsNewActivity
import prefs.PreferencesHelper

/**
 * Shows the server's "what's new" entry once: an entry whose id was shown before, or no entry
 * (failure), shows nothing.
 */
class WhatsNewListener(private val activity: LoginActivity) : (WhatsNewResponse?) -> Unit {

    override fun invoke(response: WhatsNewResponse?) {
        val entry = response ?: return
        val prefs = PreferencesHelper.getSharedPreferences(App.context)
        // Id 0 counts as no entry, which also stops it from matching the stored default of 0.
        // Example: with 5 stored, entry 5 returns here, while entry 6 goes on.
        if (entry.id == 0 || prefs.getInt("prefs_whats_new_shown_id", 0) == entry.id) return
        // Stored before the activity starts, so a second call with the same entry shows nothing;
        // apply writes in the background.
        prefs.edit().putInt("prefs_whats_new_shown_id", entry.id).apply()

        val intent = Intent(activity, WhatsNewActivity::class.java).apply {
            // Missing fields are passed as empty strings rather than null.
            putExtra("image_url", entry.imageUrl ?: "")
            putExtra("title", entry.title ?: "")
            putExtra("message", entry.description ?: "")
        }
        activity.startActivity(intent)
    }
}
