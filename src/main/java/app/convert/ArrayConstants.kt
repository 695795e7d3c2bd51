/*
 * Holds one shared empty array of Room migrations for reuse.
 */
package app.convert

import androidx.room.migration.Migration

object ArrayConstants {
    val EMPTY = arrayOf<Migration>()
}
