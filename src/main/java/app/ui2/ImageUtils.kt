/*
 * Static bitmap helpers. decodeUri reads an image from a content or file uri, and fixOrientation
 * applies the EXIF rotation or mirroring read from a file path. saveBitmapToFile writes a bitmap
 * as PNG into the cache folder.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Reading, turning upright and saving the images picked from the gallery or the camera. */
object ImageUtils {

    /** Reads the image behind [uri] (content or file); null when there is none or it is no image. */
    @JvmStatic
    @Throws(IOException::class)
    fun decodeUri(context: Context, uri: Uri?): Bitmap? {
        uri ?: return null
        // openInputStream can return null when the provider gives no stream; that counts as no
        // image.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        // use closes the stream even when decoding throws; decodeStream returns null for data it
        // cannot read as an image.
        return input.use { BitmapFactory.decodeStream(it) }
    }

    /**
     * Turns [bitmap] the way the EXIF orientation of the file at [path] says, so it shows
     * upright; without an orientation it comes back as it is.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun fixOrientation(bitmap: Bitmap?, path: String?): Bitmap? {
        if (bitmap == null || path == null) return bitmap
        val orientation = ExifInterface(path)
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val matrix = Matrix()
        // Orientations not listed here, normal included, return the original bitmap untouched.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            else -> return bitmap
        }
        // Builds a new, filtered bitmap from the whole source; for 90 and 270 its width and height
        // are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Writes [bitmap] as PNG to a new file in the app's cache folder and returns that file. */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmapToFile(context: Context, bitmap: Bitmap?): File {
        if (bitmap == null) throw IOException("No image to save")
        // createTempFile puts a random part between prefix and suffix, so each call makes a new
        // file; none is deleted here.
        val file = File.createTempFile("image_", ".png", context.cacheDir)
        FileOutputStream(file).use { out ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException("Image not written")
        }
        return file
    }
}
