/*
 * Holds the chosen language code for the whole process. setLanguage stores the code, saves it to
 * the default shared preferences, applies it to the context's resources and then notifies every
 * registered listener.
 */
package locale

import android.content.Context
import android.preference.PreferenceManager
import com.mividex.pinbox.mpos.R
import java.util.Locale

object LanguageManager {

  var initialized = false
  var listeners: MutableMap<Int, LanguageListener> = mutableMapOf()
  var language = ""

  /** The selected language code, as sent in Accept-Language headers. */
  val currentLanguage: String
    get() = language

  fun languageCodeFor(i: Int): String {
    return when(i) {
      // Index 0 gives nl and 1 gives en. Any other index falls back to nl, just as getLanguageName
      // falls back to the Dutch string for anything but en.
      0 -> "nl"
      1 -> "en"
      else -> "nl"
    }
  }

  fun getLanguageName(context: Context): String {
    return when (language) {
      "en" -> context.getString(R.string.settings_receipt_language_english)
      else -> context.getString(R.string.settings_receipt_language_dutch)
    }
  }

  fun applyLocale(context: Context) {
    val locale = Locale(language)
    val config = context.resources.configuration
    config.setLocale(locale)
    context.resources.updateConfiguration(config, context.resources.displayMetrics)
  }

  fun setLanguage(context: Context, language: String) {
    this.language = language

    val shared = PreferenceManager.getDefaultSharedPreferences(context)
    shared.edit().putString("pref_key_language", this.language).apply()

    // This must follow the assignment above, since applyLocale builds its Locale from the stored
    // field. Listeners run last, so they see resources that have already switched.
    applyLocale(context)

    listeners.values.forEach { it.onLanguageChanged() }
  }
}
