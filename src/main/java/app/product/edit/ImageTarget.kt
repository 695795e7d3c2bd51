/*
 * Picasso target that receives a downloaded bitmap and writes it to a file through ImageUtils. It
 * stores that file as the view model's photoFile and reloads it from disk into the fragment's
 * image view. Failure and prepare callbacks do nothing, so the previous image stays shown.
 */
package app.product.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import app.image.ImageViewTransformation
import app.ui2.ImageUtils
import com.mividex.pinbox.mpos.R
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target

class ImageTarget(
    private val fragment: ProductDetailsFragment,
    private val context: Context
) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        val viewModel = fragment.viewModel
        // Persisting the bitmap keeps photoFile a file, as on the camera and gallery path in
        // ImageSourceListener.
        viewModel.photoFile = ImageUtils.saveBitmapToFile(context, bitmap)
        val view = fragment.binding.image
        // If saving yields no file, the view is left as it was.
        viewModel.photoFile?.let { file ->
            val picasso = Picasso.get()
            val uri = Uri.fromFile(file)
            val creator = picasso.load(uri)
            creator.placeholder(R.drawable.placeholder_favorite)
            creator.fit()
            creator.centerCrop()
            creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            creator.transform(ImageViewTransformation(view))
            creator.into(view, null)
        }
    }

    override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {
    }

    override fun onPrepareLoad(drawable: Drawable?) {
    }
}
