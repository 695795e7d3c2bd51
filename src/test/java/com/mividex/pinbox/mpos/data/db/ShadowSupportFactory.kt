/*
 * Robolectric shadow that replaces SQLCipher's SupportFactory.create. It passes the same
 * configuration on to FrameworkSQLiteOpenHelperFactory, so callers get an ordinary framework
 * helper back and open the database without any passphrase.
 */
package com.mividex.pinbox.mpos.data.db

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.sqlcipher.database.SupportFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * SQLCipher's native library (libsqlcipher.so) is built for Android devices only and cannot load
 * in the JVM that runs Robolectric; under tests the account database therefore opens through
 * Android's own SQLite helper (which Robolectric provides), unencrypted. Registered for every test
 * in robolectric.properties.
 */
@Implements(SupportFactory::class)
class ShadowSupportFactory {
    @Implementation
    fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
