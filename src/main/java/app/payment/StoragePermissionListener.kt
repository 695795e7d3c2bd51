/*
 * Starts a printer search once every requested permission is granted. A denial does nothing, and
 * rationale prompts are skipped by continuing the request.
 */
package app.payment

import kotlin.jvm.internal.Ref.BooleanRef
import app.receipt.printer.PrinterPrinter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class StoragePermissionListener(private val fragment: PaymentPreviewFragment) :
  MultiplePermissionsListener {
  override fun onPermissionsChecked(report: MultiplePermissionsReport) {
    // A detached fragment has no context, so the search is skipped then; each search gets a fresh
    // BooleanRef.
    if (report.areAllPermissionsGranted()) {
      fragment.context?.let { ctx ->
        val defCallback =
          ReceiptPrinter(BooleanRef(), fragment, ctx)
        PrinterPrinter.search(ctx, defCallback)
      }
    }
  }

  /**
   * Continues the request without a rationale, so the permission flow goes on.
   */
  override fun onPermissionRationaleShouldBeShown(
    request: List<PermissionRequest>?,
    token: PermissionToken?
  ) {
    token?.continuePermissionRequest()
  }
}
