/*
 * Mutable settings that build turns into a new store on every call. Both switches default to off,
 * so a store built without setting them keeps names and values readable inside the encoded
 * entries.
 */
package app.crypto

import android.content.Context
import android.content.SharedPreferences

/**
 * Builds an [EncryptedPrefs] store over the private preferences file [name]. [keysEncrypted] hides
 * the entry names, [valuesEncrypted] the values (AES-GCM); [keyAlias] names the store's secret
 * (the file name when null).
 */
class EncryptedPrefsBuilder(
    private var context: Context,
    private val name: String,
    private val keyAlias: String?,
) {
    var keysEncrypted: Boolean = false
    var valuesEncrypted: Boolean = false

    fun useContext(context: Context): EncryptedPrefsBuilder {
        // Keeps the application context when there is one; the constructor's context is kept as
        // given.
        this.context = context.applicationContext ?: context
        return this
    }

    fun build(): SharedPreferences =
        EncryptedPrefs(context, name, keyAlias ?: name, keysEncrypted, valuesEncrypted)
}
