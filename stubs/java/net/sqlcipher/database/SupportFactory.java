// Stand-in for SQLCipher's SupportFactory (net.zetetic:android-database-sqlcipher): the library's
// native part (libsqlcipher.so) is built for Android devices only and cannot be loaded on this
// machine (Robolectric on the JVM), so this class, which comes before the library's on the class
// path, opens the database through androidx.sqlite's framework helper (the platform SQLite) instead.
// It keeps SQLCipher's rule that a database opens only with the passphrase it was made with: the
// passphrase's SHA-256 is kept beside the file, and another passphrase fails to open it
// ("file is not a database"), as a wrong key does in SQLCipher. The data itself is not encrypted.
package net.sqlcipher.database;

import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {

    private final byte[] passphrase;

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new KeyedHelper(new FrameworkSQLiteOpenHelperFactory().create(configuration), configuration, digest(passphrase));
    }

    private static byte[] digest(byte[] passphrase) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(passphrase);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The framework helper, opened only when the key matches the one the file was made with. */
    private static final class KeyedHelper implements SupportSQLiteOpenHelper {
        private final SupportSQLiteOpenHelper helper;
        private final SupportSQLiteOpenHelper.Configuration configuration;
        private final byte[] key;

        KeyedHelper(SupportSQLiteOpenHelper helper, SupportSQLiteOpenHelper.Configuration configuration, byte[] key) {
            this.helper = helper;
            this.configuration = configuration;
            this.key = key;
        }

        private void checkKey() {
            if (configuration.name == null) return; // in-memory database
            File db = configuration.context.getDatabasePath(configuration.name);
            File keyFile = new File(db.getPath() + "-key");
            try {
                if (db.exists() && keyFile.exists()) {
                    if (!Arrays.equals(Files.readAllBytes(keyFile.toPath()), key)) {
                        throw new SQLiteException("file is not a database");
                    }
                } else {
                    keyFile.getParentFile().mkdirs();
                    Files.write(keyFile.toPath(), key);
                }
            } catch (IOException e) {
                throw new SQLiteException("cannot read the key of " + db, e);
            }
        }

        @Override
        public String getDatabaseName() {
            return helper.getDatabaseName();
        }

        @Override
        public void setWriteAheadLoggingEnabled(boolean enabled) {
            helper.setWriteAheadLoggingEnabled(enabled);
        }

        @Override
        public SupportSQLiteDatabase getWritableDatabase() {
            checkKey();
            return helper.getWritableDatabase();
        }

        @Override
        public SupportSQLiteDatabase getReadableDatabase() {
            checkKey();
            return helper.getReadableDatabase();
        }

        @Override
        public void close() {
            helper.close();
        }
    }
}
