/*
 * Wraps one private SharedPreferences file and stores every entry as a String holding the plain
 * name, a type tag and the value text. When values are encrypted, that String is encrypted with
 * AES-GCM under a fresh IV. When names are encrypted, each entry name becomes an HMAC-SHA256 of
 * the name, so lookups recompute the same stored name. Because the plain name also travels inside
 * the value, getAll can read plain names back out. Reads go through read and decode, writes
 * through the inner Editor and encode, and both use the one secret that secretFor loads or creates
 * once per alias.
 */
package app.crypto

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import org.json.JSONArray
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * SharedPreferences whose entry names and/or values are encrypted with a per-store 256-bit secret
 * (AES-GCM for values, HMAC-SHA256 for names). The secret is kept in the app's private
 * "encrypted_prefs_keys" file. When names are encrypted, the plain name is stored inside the
 * encrypted value so [getAll] can give it back.
 */
class EncryptedPrefs internal constructor(
    context: Context,
    name: String,
    keyAlias: String,
    private val keysEncrypted: Boolean,
    private val valuesEncrypted: Boolean,
) : SharedPreferences {

    companion object {
        private const val KEY_STORE = "encrypted_prefs_keys"
        private const val GCM_IV_LENGTH = 12
        private const val GCM_TAG_BITS = 128

        /** The user's own encrypted store, where the access code for fingerprint login is kept. */
        private fun codeStore(email: String): SharedPreferences {
            // Each call builds a new store over the file named after the email; the null alias
            // makes that file name the secret alias, so every user gets a separate secret.
            val builder = EncryptedPrefsBuilder(com.mividex.pinbox.mpos.App.context, "${email}_encrypted_prefs", null)
            builder.keysEncrypted = true
            builder.valuesEncrypted = true
            return builder.build()
        }

        /** Stores the user's access code for fingerprint login in the user's own encrypted store. */
        @JvmStatic
        fun setEncryptedCode(email: String, code: String) = codeStore(email).edit().putString("encrypted.code", code).apply()

        /** The access code [setEncryptedCode] stored for [email] ("" when none). */
        @JvmStatic
        fun getEncryptedCode(email: String): String = codeStore(email).getString("encrypted.code", "") ?: ""

        /**
         * Returns the Base64 secret stored under alias, or creates 32 random bytes and commits
         * them synchronously so any instance built afterwards finds the same secret.
         */
        private fun secretFor(context: Context, alias: String): ByteArray {
            val store = context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE)
            store.getString(alias, null)?.let { return Base64.decode(it, Base64.NO_WRAP) }
            val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
            store.edit().putString(alias, Base64.encodeToString(secret, Base64.NO_WRAP)).commit()
            return secret
        }
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    /**
     * Loaded at construction, so creating a store may write the key file.
     */
    private val secret = SecretKeySpec(secretFor(context, keyAlias), "AES")
    private val random = SecureRandom()

    /**
     * The HMAC is deterministic, so one name always maps to the same 44-character URL-safe Base64
     * stored name, which lets get, contains and remove find the entry; it is keyed with the same
     * bytes as the AES secret.
     */
    private fun storedName(key: String): String {
        if (!keysEncrypted) return key
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret.encoded, "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(key.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP or Base64.URL_SAFE)
    }

    /** Entry = plain name, type tag and value, joined by NUL; encrypted when values are. */
    private fun encode(key: String, value: Any): String {
        val (tag, text) = when (value) {
            is String -> "s" to value
            is Int -> "i" to value.toString()
            is Long -> "l" to value.toString()
            is Float -> "f" to value.toString()
            is Boolean -> "b" to value.toString()
            is Set<*> -> "S" to JSONArray(value.toList()).toString()
            else -> throw IllegalArgumentException("Unsupported type ${value.javaClass}")
        }
        // Example: putInt("n", 7) gives n, NUL, i, NUL, 7. decode splits with limit 3, so NULs
        // inside the value text survive.
        val plain = "$key\u0000$tag\u0000$text"
        if (!valuesEncrypted) return plain
        // A fresh random IV per write makes equal values encrypt differently. The IV is stored in
        // front of the ciphertext and GCM tag, so a 5-byte plain entry becomes 12 + 5 + 16 = 33
        // bytes before Base64.
        val iv = ByteArray(GCM_IV_LENGTH).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secret, GCMParameterSpec(GCM_TAG_BITS, iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** Returns (plain name, value), or null for an entry that can't be read with this secret. */
    private fun decode(stored: String?): Pair<String, Any>? {
        stored ?: return null
        // Any failure, such as bad Base64, a different secret or altered bytes failing the GCM tag
        // check, makes the entry unreadable rather than throwing.
        val plain = if (!valuesEncrypted) stored else try {
            val bytes = Base64.decode(stored, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secret, GCMParameterSpec(GCM_TAG_BITS, bytes, 0, GCM_IV_LENGTH))
            String(cipher.doFinal(bytes, GCM_IV_LENGTH, bytes.size - GCM_IV_LENGTH), Charsets.UTF_8)
        } catch (e: Exception) {
            return null
        }
        val parts = plain.split('\u0000', limit = 3)
        if (parts.size != 3) return null
        val text = parts[2]
        // Unknown tags and "s" both give the text as a String.
        val value: Any = when (parts[1]) {
            "i" -> text.toInt()
            "l" -> text.toLong()
            "f" -> text.toFloat()
            "b" -> text.toBoolean()
            "S" -> JSONArray(text).let { array -> (0 until array.length()).map { array.getString(it) }.toSet() }
            else -> text
        }
        return parts[0] to value
    }

    /**
     * Only String raw values are decoded; anything else reads as absent, and the typed getters
     * then fall back to their defaults.
     */
    private fun read(key: String): Any? {
        val raw = prefs.all[storedName(key)] as? String
        return decode(raw)?.second
    }

    /**
     * Keys come from inside each decoded entry, so they are plain names even when stored names are
     * hashes; entries that fail to decode are left out.
     */
    override fun getAll(): MutableMap<String, *> {
        val result = mutableMapOf<String, Any>()
        for (raw in prefs.all.values) {
            decode(raw as? String)?.let { result[it.first] = it.second }
        }
        return result
    }

    /**
     * A stored value of another type gives the default rather than a cast error.
     */
    override fun getString(key: String, defValue: String?): String? = read(key) as? String ?: defValue

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        (read(key) as? Set<String>)?.toMutableSet() ?: defValues

    override fun getInt(key: String, defValue: Int): Int = read(key) as? Int ?: defValue

    override fun getLong(key: String, defValue: Long): Long = read(key) as? Long ?: defValue

    override fun getFloat(key: String, defValue: Float): Float = read(key) as? Float ?: defValue

    override fun getBoolean(key: String, defValue: Boolean): Boolean = read(key) as? Boolean ?: defValue

    /**
     * Checks only the stored name, so it is true even for an entry that decode cannot read.
     */
    override fun contains(key: String): Boolean = prefs.contains(storedName(key))

    override fun edit(): SharedPreferences.Editor = Editor(prefs.edit())

    /**
     * Listeners are registered on the underlying file, so they receive stored names, which are
     * hashes when names are encrypted.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {
        private fun put(key: String, value: Any?): SharedPreferences.Editor {
            // A null value removes the entry; every other value is written as an encoded String
            // under its stored name.
            if (value == null) editor.remove(storedName(key)) else editor.putString(storedName(key), encode(key, value))
            return this
        }

        override fun putString(key: String, value: String?) = put(key, value)
        override fun putStringSet(key: String, values: MutableSet<String>?) = put(key, values)
        override fun putInt(key: String, value: Int) = put(key, value)
        override fun putLong(key: String, value: Long) = put(key, value)
        override fun putFloat(key: String, value: Float) = put(key, value)
        override fun putBoolean(key: String, value: Boolean) = put(key, value)

        override fun remove(key: String): SharedPreferences.Editor {
            editor.remove(storedName(key))
            return this
        }

        /**
         * Clears the whole underlying file.
         */
        override fun clear(): SharedPreferences.Editor {
            editor.clear()
            return this
        }

        override fun commit(): Boolean = editor.commit()

        override fun apply() = editor.apply()
    }
}
