/*
 * Gives every caller the same default SharedPreferences of a context. All the named entry points,
 * the get operator and the Context extension delegate to preferences, so each of them returns the
 * same store.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's settings store: the default SharedPreferences of the given context.
 */
object PreferencesHelper {

    @JvmStatic
    fun preferences(context: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = preferences(context)

    @JvmStatic
    fun getDefaultSharedPreferences(context: Context): SharedPreferences = preferences(context)

    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences = preferences(context)

    @JvmStatic
    fun sharedPreferences(context: Context): SharedPreferences = preferences(context)

    /**
     * The operator allows PreferencesHelper[context] in Kotlin.
     */
    @JvmStatic
    operator fun get(context: Context): SharedPreferences = preferences(context)
}

/** The app's settings store of this context (see [PreferencesHelper]). */
fun Context.preferences(): SharedPreferences = PreferencesHelper.preferences(this)
