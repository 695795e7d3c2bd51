/*
 * Reads stored user names from shared preferences. The first is the last signed-in name, empty
 * when absent. The second is a key-to-value map rebuilt from a string set, empty when the set is
 * missing.
 */
package app.remote

import prefs.PreferencesHelper
import com.mividex.pinbox.mpos.App

val lastLoggedInUsername: String
    get() = PreferencesHelper.getPreferences(App.context).getString("prefs_last_logged_in_username", "") ?: ""

val collectionUsernames: Map<String, String>
    get() {
        val setOfCollections = PreferencesHelper.getPreferences(App.context)
            .getStringSet("prefs_collection_username_email", null)
        val collectionMap = mutableMapOf<String, String>()
        if (!setOfCollections.isNullOrEmpty()) {
            // each entry is stored as "key*value"
            setOfCollections.forEach {
                val split = it.split("*")
                // Text after a second "*" is dropped, e.g. "a*b*c" maps a to b; a repeated key
                // keeps whichever value is read last.
                collectionMap[split[0]] = split[1]
            }
        }
        return collectionMap
    }
