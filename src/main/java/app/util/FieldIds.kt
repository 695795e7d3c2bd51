/*
 * Pure lookup from check code to dialog index, each index one below its code.
 */
package app.util

/**
 * Maps a product form check result to the index of the dialog to show: 1 (valid) gives 0 and no
 * dialog, 2 (no name) 1, 3 (no unit) 2, 4 (no amount) 3, 5 (no unit base above zero) 4.
 */
object FieldIds {
    fun getFieldIndex(errorCode: Int): Int = when (errorCode) {
        1 -> 0
        2 -> 1
        3 -> 2
        4 -> 3
        5 -> 4
        else -> throw IllegalArgumentException("Unknown product field check result $errorCode")
    }
}
