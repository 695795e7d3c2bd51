package app.convert

import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.data.db.DataBase

object DatabaseSession {

    /**
     * Opens the per-account encrypted database and forces a writable handle at once, so a file
     * that cannot be opened is deleted and recreated here, not on first use.
     */
    fun open(email: String, code: String) {
        DataBase.openEncryptedDb(email, code)
        try {
            DataBase.instance!!.openHelper.writableDatabase
        } catch (e: Exception) {
            // The existing database could not be opened, start over with a fresh one
            reset(email, code)
        }
    }

    /**
     * Closing takes the write lock so no writer is mid-transaction when the helper is closed; the
     * instance is cleared even when isOpen is false.
     */
    fun close() {
        val db = DataBase.instance!!
        if (db.isOpen) {
            // RoomDatabase.close takes the write lock, stops multi-instance invalidation and
            // closes the open helper.
            db.close()
        }
        DataBase.instance = null
    }

    /**
     * Discards all stored data for this account: closes any open instance, deletes the file and
     * opens an empty database in its place.
     */
    fun reset(email: String, code: String) {
        close()
        App.context().getDatabasePath("$email-encrypted.db").delete()
        DataBase.openEncryptedDb(email, code)
        DataBase.instance!!.openHelper.writableDatabase
    }
}
