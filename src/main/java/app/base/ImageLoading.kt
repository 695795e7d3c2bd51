/*
 * Picasso extensions that load a file or a URL into an ImageView, resized to the view's measured
 * size and center-cropped.
 */
package app.base

import android.widget.ImageView
import com.squareup.picasso.Picasso
import java.io.File

/**
 * Shows a local image file (a photo just taken or picked) scaled to fill this view.
 */
fun ImageView.loadImageFile(file: File) {
    // fit() waits until the view has been measured before it loads.
    Picasso.get().load(file).fit().centerCrop().into(this)
}

/**
 * Shows the image behind the URL scaled to fill this view; without a URL the view is cleared.
 */
fun ImageView.loadImageUrl(url: String?) {
    // Picasso refuses an empty path, so an empty URL is handled like a missing one.
    Picasso.get().load(url?.takeIf { it.isNotEmpty() }).fit().centerCrop().into(this)
}
