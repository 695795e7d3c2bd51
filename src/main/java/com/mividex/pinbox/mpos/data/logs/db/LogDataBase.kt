/*
 * Lazily builds a single unencrypted Room database in logs.db and returns it from get, which
 * exposes two log store accessors.
 */
package com.mividex.pinbox.mpos.data.logs.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.mividex.pinbox.mpos.App
import order.selection.PartialItemSource
import order.selection.SafeItemSource

abstract class LogDataBase: RoomDatabase()  {
    abstract fun getLogDao(): SafeItemSource
    abstract fun getLogEntryDao(): PartialItemSource

    companion object {
        private var instance: LogDataBase? = null

        /**
         * Synchronized, so concurrent first calls build only one instance; on a schema change with
         * no migration path, Room drops the stored logs.
         */
        @Synchronized
        fun get(): LogDataBase {
            if (instance == null) {
                instance = Room.databaseBuilder(App.getContext(), LogDataBase::class.java, "logs.db")
                    .fallbackToDestructiveMigration()
                    .build()
            }

            return instance!!
        }
    }
}
