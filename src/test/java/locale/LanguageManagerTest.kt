/*
 * Sets the language to English with a counting listener registered in LanguageManager.listeners.
 * It then checks the stored preference, the resources' first locale, that the listener ran once,
 * and the name getLanguageName returns.
 */
package locale

import android.content.Context
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.mividex.pinbox.mpos.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Changing the app's language: stored, applied to the resources, and every open screen told. */
@RunWith(RobolectricTestRunner::class)
class LanguageManagerTest {

    @Test
    fun switchingToEnglishStoresAppliesAndNotifiesTheScreens() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        var notified = 0
        // Stored under key 1 in the static listeners map, which replaces any listener already at
        // that key; it is not removed after the test.
        LanguageManager.listeners[1] = object : LanguageListener {
            override fun onLanguageChanged() { notified++ }
        }

        LanguageManager.setLanguage(context, "en")

        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(context).getString("pref_key_language", null))
        assertEquals("en", context.resources.configuration.locales[0].language)
        // One notification for one setLanguage call.
        assertEquals(1, notified)
        assertEquals(context.getString(R.string.settings_receipt_language_english), LanguageManager.getLanguageName(context))
    }
}
