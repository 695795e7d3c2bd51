/*
 * Handles the result of an image-source choice for the product details screen, keyed by a source
 * string. Camera and gallery files become the view model's photoFile and are drawn into the
 * fragment's image view. "delete" clears the file, the product's image and the view. "pixabay"
 * opens a SearchImageFragment seeded with the product name, and any other source is ignored.
 */
package app.product.edit

import android.net.Uri
import android.os.Bundle
import app.image.ImageViewTransformation
import app.search.SearchImageFragment
import app.viewmodel2.FileCallback
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.File

class ImageSourceListener(
    private val fragment: ProductDetailsFragment
) : FileCallback {

    override fun onFileReady(source: String, file: File?) {
        when (source) {
            "camera", "gallery" -> {
                // A null file from camera or gallery leaves the current photo and view untouched.
                file?.let {
                    val viewModel = fragment.viewModel
                    viewModel.photoFile = it
                    val view = fragment.binding.image
                    viewModel.photoFile?.let { photo ->
                        val picasso = Picasso.get()
                        val uri = Uri.fromFile(photo)
                        val creator = picasso.load(uri)
                        creator.placeholder(R.drawable.placeholder_favorite)
                        creator.fit()
                        creator.centerCrop()
                        // Picasso neither reads from nor writes to its memory cache here, so each
                        // load decodes the file from disk.
                        creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        creator.transform(ImageViewTransformation(view))
                        creator.into(view, null)
                    }
                }
            }

            "delete" -> {
                val viewModel = fragment.viewModel
                viewModel.photoFile = null
                viewModel.product?.image = null
                val view = fragment.binding.image
                view.setImageBitmap(null)
            }

            "pixabay" -> {
                val viewModel = fragment.viewModel
                val name = viewModel.product?.name ?: ""
                val fragment2 = SearchImageFragment().apply {
                    arguments = Bundle().apply {
                        putString("search_term", name)
                    }
                    // The search fragment reports back to this fragment as its target, with
                    // request code 104.
                    setTargetFragment(fragment, 104)
                }
                (fragment.activity as BaseActivity).showFragment(
                    fragment2,
                    false, true, true,
                    fragment.isTablet, false, null
                )
            }
        }
    }
}
