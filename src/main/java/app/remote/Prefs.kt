/*
 * The Builder defaults to the name "prefs" with no encryption, and each setter returns the builder
 * for chaining. Calling build without a context throws IllegalStateException. The plain store is
 * the app-private one from getSharedPreferences. The encrypted store is built by
 * EncryptedPrefsBuilder with both key and value encryption on.
 */
package app.remote

import android.content.Context
import android.content.SharedPreferences
import app.crypto.EncryptedPrefsBuilder

/**
 * Opens a named preferences store; with encryption on, names and values are kept encrypted
 * (EncryptedPrefs), otherwise the store is a plain one.
 */
object Prefs {

    class Builder {
        private var context: Context? = null
        private var name: String = "prefs"
        private var useEncryption = false

        fun setContext(context: Context): Builder = apply { this.context = context }

        fun setPrefsName(name: String): Builder = apply { this.name = name }

        fun setUseEncryption(useEncryption: Boolean): Builder = apply { this.useEncryption = useEncryption }

        fun build(): SharedPreferences {
            val context = checkNotNull(context) { "Prefs.Builder needs a context" }
            if (!useEncryption) return context.getSharedPreferences(name, Context.MODE_PRIVATE)
            val builder = EncryptedPrefsBuilder(context, name, null)
            builder.keysEncrypted = true
            builder.valuesEncrypted = true
            return builder.build()
        }
    }
}
