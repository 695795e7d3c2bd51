/*
 * Holds one Room database encrypted with SQLCipher, keyed by the user's email followed by a code,
 * and exposes eight store accessors on it. openEncryptedDb must run before instance or
 * changeEncryptionCode is used: it turns the key into bytes, wraps them in a SupportFactory and
 * builds the database once under a lock. changeEncryptionCode rekeys the open file and replaces
 * the stored key bytes and factory. The file name comes from the email, so each email gets its own
 * database file.
 */
package com.mividex.pinbox.mpos.data.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.mividex.pinbox.mpos.App
import app.convert.ArrayConstants
import app.dao.CartItemStore
import app.dao.InvoiceStore
import app.dao.ItemCollection
import app.dao.OrderStore
import app.dao.PendingItemStore
import app.dao.ProductStore
import app.dao.SiteStore
import app.dao.UserStore
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

abstract class DataBase : RoomDatabase() {
    abstract val primaryDao: PendingItemStore
    abstract val secondaryDao: CartItemStore
    abstract val tertiaryDao: ItemCollection
    abstract val quaternaryDao: OrderStore
    abstract val quinaryDao: InvoiceStore
    abstract val senaryDao: SiteStore
    abstract val septenaryDao: ProductStore
    abstract val octonaryDao: UserStore

    companion object {
        private lateinit var passphraseBytes: ByteArray
        private lateinit var supportFactory: SupportFactory
        private val lock = Any()
        /**
         * Stays null until openEncryptedDb builds the database; it is read and written without the
         * lock outside that method.
         */
        @JvmStatic
        var instance: DataBase? = null

        fun openEncryptedDb(email: String, code: String) {
            val passphrase = "$email$code".toCharArray()

            passphraseBytes = SQLiteDatabase.getBytes(passphrase)
            // These two fields are replaced on every call, outside the lock, even when the
            // instance already exists.
            supportFactory = SupportFactory(passphraseBytes)

            val dbPath = "$email-encrypted.db"
            synchronized(lock) {
                // Only the first call builds the database; a later call with another email keeps
                // the existing instance.
                if (instance == null) {
                    val builder = Room.databaseBuilder<DataBase>(
                            App.getContext(),
                            DataBase::class.java,
                            dbPath
                    )
                    // When no migration path matches, Room drops and recreates the tables, which
                    // loses their data.
                    builder.fallbackToDestructiveMigration()
                    for (migration in ArrayConstants.EMPTY) {
                        builder.addMigrations(migration)
                    }
                    builder.openHelperFactory(supportFactory)
                    instance = builder.build()
                }
            }
        }

        /**
         * Re-keys the open database with email followed by the new code, so later opens of the
         * same file use the new code.
         */
        fun changeEncryptionCode(email: String, code: String) {
            val passphrase = "$email$code".toCharArray()
            // Throws NullPointerException unless openEncryptedDb has already built the instance.
            val database = instance!!.openHelper.writableDatabase as SQLiteDatabase
            database.changePassword(passphrase)
            passphraseBytes = SQLiteDatabase.getBytes(passphrase)
            supportFactory = SupportFactory(passphraseBytes)
        }
    }
}
