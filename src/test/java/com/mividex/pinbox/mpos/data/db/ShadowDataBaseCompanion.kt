/*
 * Robolectric shadow for the DataBase companion: while it is registered, changeEncryptionCode runs
 * this body, which only stores the joined passphrase in rekeyedWith for a test to read back.
 */
package com.mividex.pinbox.mpos.data.db

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Under tests the account database is plain SQLite (see [ShadowSupportFactory]), which has no key
 * to change: re-keying it (SQLCipher's changePassword) is recorded here instead. Registered by the
 * tests that change the PIN.
 */
@Implements(className = "com.mividex.pinbox.mpos.data.db.DataBase\$Companion")
class ShadowDataBaseCompanion {
    @Implementation
    fun changeEncryptionCode(email: String, code: String) {
        rekeyedWith = "$email$code"
    }

    companion object {
        /** The passphrase the database was last re-keyed with (e-mail followed by the code). */
        @JvmStatic
        var rekeyedWith: String? = null
    }
}
