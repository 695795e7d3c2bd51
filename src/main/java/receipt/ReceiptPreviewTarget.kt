/*
 * Receives the logo thumbnail from Picasso, writes it to a file and shows it in the badge icon;
 * failures and the placeholder phase are ignored.
 */
package receipt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.ui2.ImageUtils
import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsFragment
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

internal class ReceiptPreviewTarget(private val receiptFragment: ReceiptDetailsFragment, private val context: Context) : Target {

    override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {

    }

    override fun onBitmapLoaded(bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom) {
        val viewModel = receiptFragment.viewModel
        // The saved file is what the done action uploads when imageAction is -1.
        viewModel.logoFile = ImageUtils.saveBitmapToFile(context, bitmap)
        receiptFragment.binding.badgeIcon.setImageBitmap(bitmap)
    }

    override fun onPrepareLoad(drawable: Drawable?) {

    }
}
