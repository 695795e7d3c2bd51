/*
 * Bottom sheet that offers four image sources for a product: search, gallery pick, camera capture
 * and removal. Each choice ends in callback.onFileReady with a source tag and a file, or with null
 * for search and removal, and then dismisses the sheet. Gallery and camera go through
 * startActivityForResult, and onActivityResult turns the returned image into a saved file. The
 * camera path must be stored before launch and kept across re-creation so that the result can find
 * the photo.
 */
package app.ui.imageoptions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import app.base.BaseSheetFragment
import app.databinding.TextViewsBinding
import app.product.edit.ImageSourceListener
import app.product.edit.ProductDetailsFragment
import app.ui.dispatch.DateFormatter
import app.ui2.ImageUtils
import app.viewmodel2.FileCallback
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import locale.LanguageManager

class ImageOptionsSheet(val listener: FileCallback? = null) : BaseSheetFragment() {

    /**
     * Absolute path of the file reserved for the pending camera capture; it stays empty until
     * createImageFile succeeds.
     */
    private var cameraImagePath: String = ""
    // A sheet that the system re-creates (rotation, process restore) has no listener; the file then
    // goes to the product screen that holds it, as ToolbarClickListener hands it on.
    private val callback: FileCallback by lazy {
        listener ?: ImageSourceListener(requireParentFragment() as ProductDetailsFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending camera path after re-creation; with no saved state, the empty
        // default stays.
        cameraImagePath = savedInstanceState?.getString("camera_image_path") ?: cameraImagePath
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("camera_image_path", cameraImagePath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        context?.let { ctx ->
            if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
                // The picked image is saved once so that fixOrientation gets a file path; if that
                // step fails with IOException, the first, unrotated file is delivered.
                val originalBitmap = ImageUtils.decodeUri(ctx, data?.data)
                var imageFile = ImageUtils.saveBitmapToFile(ctx, originalBitmap)
                try {
                    imageFile = ImageUtils.saveBitmapToFile(ctx,
                        ImageUtils.fixOrientation(originalBitmap, imageFile.absolutePath))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                callback.onFileReady("gallery", imageFile)
                dismiss()
            }

            if (requestCode == 1006 && resultCode == Activity.RESULT_OK) {

                var photoFile = File(cameraImagePath)
                val photoURI = Uri.fromFile(photoFile)

                // The captured file is decoded and saved again as a new file; on IOException the
                // raw camera file is passed on instead.
                try {
                    photoFile = ImageUtils.saveBitmapToFile(ctx, ImageUtils.decodeUri(ctx, photoURI))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                callback.onFileReady("camera", photoFile)
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val b = TextViewsBinding.inflate(inflater, container, false)

        // The binding's views are the layout's buttons: title search, summary gallery, footer
        // camera and subtitle delete.
        b.titleView.setOnClickListener {
            callback.onFileReady("pixabay", null)
            dismiss()
        }
        b.summaryView.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            // Request code 1005 routes the picked image to the gallery branch of onActivityResult.
            startActivityForResult(Intent.createChooser(intent, null), 1005)
        }
        b.footerView.setOnClickListener {
            // The camera writes into the file that createImageFile reserves, handed over through
            // the app's FileProvider.
            createImageFile()?.let {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(requireContext(), "com.mividex.pinbox.mpos.fileprovider", it))
                startActivityForResult(intent, 1006)
            }
        }
        b.subtitleView.setOnClickListener {
            callback.onFileReady("delete", null)
            dismiss()
        }
        return b.root
    }

    /**
     * Reserves a uniquely named JPEG under filesDir/images, such as JPEG_<timestamp>_<random
     * digits>.jpg, and records its path. It returns null when the sheet is detached or file
     * creation fails, and the camera button then does nothing.
     */
    fun createImageFile(): File? {
        val ctx = context ?: return null
        val timeStamp: String = DateFormatter.formatNow(SimpleDateFormat("yyyyMMdd_HHmmss",
            Locale(LanguageManager.language)))
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir: File = File(ctx.filesDir, "images")
        // mkdir creates only the last directory level, which is enough because filesDir already
        // exists.
        if (!storageDir.exists())
            storageDir.mkdir()
        var image: File? = null
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        image?.let {
            cameraImagePath = it.absolutePath
        }
        return image
    }

}
