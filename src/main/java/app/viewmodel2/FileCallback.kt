package app.viewmodel2

import java.io.File

/**
 * Callback handed a file together with its name once ready; sources without a file pass null.
 */
interface FileCallback {
    fun onFileReady(name:String, file: File?)
}
