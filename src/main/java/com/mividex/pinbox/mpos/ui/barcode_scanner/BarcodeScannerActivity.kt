/*
 * Runs a camera barcode scanner that hands the first code it reads back to the caller. onCreate
 * builds a Mobile Vision detector and camera source and ties camera start and stop to the preview
 * surface's lifecycle. Every code source (camera frames, the manual entry dialog, onString and
 * forwarded results) goes through handleScannedCode. The scanHandled flag lets only one code
 * through until startCamera clears it. What happens to that code depends on the barcode_type
 * extra, read once in onCreate: the code is returned, looked up first, or posted to the UI thread.
 */
package com.mividex.pinbox.mpos.ui.barcode_scanner

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.SurfaceHolder
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.barcode.ui.DismissDispatchListener
import app.barcode.ui.DismissOrNoopListener
import app.barcode.ui.TaskRunnable
import app.barcode.ui.ViewClickDispatcher
import app.databinding.ImageSurfaceBinding
import app.ui2.DialogUtils
import app.dispatch.DispatchRunnable
import app.export.ExportListener
import app.export.ReportType
import app.input.ClickHandler
import app.model.User
import app.remote.CurrentUserHolder
import app.remote.ListenerRegistry
import app.remote.ProductManager
import app.viewmodel2.StringCallback
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import kotlin.jvm.internal.Ref.BooleanRef
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

class BarcodeScannerActivity : BaseActivity(), ExportListener, StringCallback {
    /**
     * Names must match the barcode_type extra exactly, because onCreate parses it with valueOf.
     */
    enum class BarcodeType {
        PRODUCT_EDIT,
        PRODUCTS,
        PRODUCTS_REGISTER,
        STOCK
    }

    lateinit var binding: ImageSurfaceBinding
    /**
     * Guards handleScannedCode: the detector reports a code on every frame it sees, so without
     * this flag one barcode would be handled many times. Only startCamera, onCreate and onDestroy
     * clear it.
     */
    var scanHandled: Boolean = false
    @JvmField var busy: Boolean = false

    lateinit var detector: BarcodeDetector

    /**
     * Used when the launching intent has no extras at all.
     */
    var barcodeType: BarcodeType = BarcodeType.PRODUCTS

    var dialog: AlertDialog? = null
    lateinit var cameraSource: CameraSource

    companion object {
        /**
         * Serves two purposes: the index of the detection read from each frame, and the export
         * choice that returns an empty result.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * The flag is set before dispatching, so a second call ignores its code even if the first one
     * does not finish the activity. For example, a manual entry made after a camera hit is
     * dropped.
     */
    fun handleScannedCode(eanCode: String) {
        if (scanHandled) return
        scanHandled = true
        when (barcodeType) {
            BarcodeType.PRODUCT_EDIT, BarcodeType.PRODUCTS_REGISTER -> {
                returnResult(eanCode)
            }
            BarcodeType.PRODUCTS -> processProductCode(eanCode)
            BarcodeType.STOCK -> {
                runOnUiThread(DispatchRunnable(this, eanCode))
            }
        }
    }

    /**
     * The caller reads the code from the "eanCode" extra with RESULT_OK. finish() closes the
     * scanner, so this ends the scan.
     */
    fun returnResult(code: String) {
        val data = Intent()
        data.putExtra("eanCode", code)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * A known EAN is returned straight away. An unknown one is posted to the UI thread along with
     * the current user. If no one is signed in, a fresh User() is used so that value is never
     * null.
     */
    fun processProductCode(eanCode: String) {
        var user = CurrentUserHolder.currentUser
        if (user == null) {
            user = User()
        }
        val product = ProductManager.findByEan(eanCode)
        if (product == null) {
            runOnUiThread(TaskRunnable(this, user, eanCode))
        } else {
            returnResult(eanCode)
        }

    }

    fun showNoCameraDialog() {
        // Dismissing the dialog, by button or otherwise, passes this activity to
        // DismissDispatchListener.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.no_camera_found_title))
            .setPositiveButton(getString(R.string.action_ok), DismissOrNoopListener.DISMISS_LISTENER)
            .setOnDismissListener(DismissDispatchListener(this))
            .setMessage(getString(R.string.no_camera_found_message))
            .create().show()
    }


    /** Manual entry from the toolbar: the typed code is handled as if it had been scanned. */
    fun showManualEntryDialog() {
        // The numeric input type limits the keyboard, but the text can still be empty. An empty
        // string is passed on like any other code.
        val input = EditText(this)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.barcode_manual_entry_title))
            .setView(input)
            .setPositiveButton(getString(R.string.action_ok)) { _, _ -> handleScannedCode(input.text.toString()) }
            .setNegativeButton(getString(R.string.cancel), null)
            .create().show()
    }

    /**
     * Clears scanHandled first, so each camera start accepts one new code. This runs from
     * surfaceCreated and from onExportSelected.
     */
    fun startCamera(holder: SurfaceHolder) {
        scanHandled = false
        Dexter.withContext(this)
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                @SuppressLint("MissingPermission")
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    try {
                        // Any failure here, not only a missing camera, ends in the no-camera
                        // dialog.
                        cameraSource.start(holder)
                    } catch (e: Exception) {
                        showNoCameraDialog()
                    }
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    showNoCameraDialog()
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    // Continues the request without showing any explanation to the user.
                    token?.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Only STOCK reports are handled here; every other type is ignored. For STOCK, choice 0
     * returns an empty code, and any other choice restarts the camera on the current surface.
     */
    override fun onExportSelected(type: ReportType, which: Int) {
        when (type) {
            ReportType.STOCK -> when (which) {
                DEFAULT_INDEX -> returnResult("")
                else -> startCamera(binding.surfaceView.holder)
            }
            else -> {

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A code returned with request code 10293 and RESULT_OK is passed through as this
        // activity's own result. A missing extra leaves the scanner open.
        if (requestCode == 10293 && resultCode == Activity.RESULT_OK) {
            val eanCode = data?.getStringExtra("eanCode")
            if (eanCode != null) {
                returnResult(eanCode)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        if (extras != null) {
            // getString falls back to "PRODUCTS" when the key is absent. A name that is not a
            // BarcodeType constant makes valueOf throw.
            barcodeType = BarcodeType.valueOf(extras.getString("barcode_type", "PRODUCTS"))
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_barcode_scanner)
        scanHandled = false

        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))
        binding.toolbar.inflateMenu(R.menu.menu_manual)

        binding.toolbar.navigationIcon?.setColorFilter(
            ContextCompat.getColor(this, R.color.ceramic),
            PorterDuff.Mode.SRC_IN
        )
        binding.toolbar.setOnMenuItemClickListener {
            showManualEntryDialog()
            true
        }
        // The returned dialog is kept in the dialog field.
        dialog = DialogUtils.showLoadingDialog(this)

        this.detector = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build()

        val receiver = object : Detector.Processor<Barcode> {
            override fun release() {}

            override fun receiveDetections(receivedDetections: Detector.Detections<Barcode>) {
                val barcodes = receivedDetections.detectedItems

                if (barcodes == null) return
                if (barcodes.size() > 0) {
                    // detectedItems is a SparseArray, so valueAt(0) takes the entry with the
                    // smallest key. When a frame holds several barcodes, only that one is used.
                    val eanCode = barcodes.valueAt(DEFAULT_INDEX).rawValue
                    handleScannedCode(eanCode)
                }
            }
        }

        // Swap in the new processor, releasing the previous one
        this.detector.setProcessor(receiver)

        // Camera source: 1024x768 preview at 24 fps, continuous-picture focus, frames fed to the detector
        cameraSource = CameraSource.Builder(this, this.detector)
            .setRequestedPreviewSize(1024, 768)
            .setRequestedFps(24.0f)
            .setAutoFocusEnabled(true)
            .build()

        // Camera start and stop follow the surface. When the surface is recreated, the camera
        // restarts and scanHandled is cleared again.
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback2 {
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                startCamera(holder)
            }

            override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
            }
        })

        // Holds the flash on/off state, shared by reference with the click dispatcher so it
        // persists between taps.
        val flashState = BooleanRef()

        // Devices without a flash get the toggle hidden, but the click listener below is still
        // attached.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.imageView.visibility = View.GONE
        }

        binding.imageView.setOnClickListener(ViewClickDispatcher(flashState, this))
        // Registers this activity under its hashCode. onDestroy unregisters it with the same key,
        // so both calls must use the same value.
        ListenerRegistry.register(hashCode(), this)
    }

    override fun onDestroy() {
        super.onDestroy()
        scanHandled = false
        detector.release()
        cameraSource.stop()
        // Stop the camera and release the frame processor's detector
        cameraSource.release()
        ListenerRegistry.unregister(hashCode())

    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            123 -> {
                when {
                    grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED -> {
                        Toast.makeText(this, getString(R.string.generic_permission_denied_message), Toast.LENGTH_SHORT).show()
                    }

                    else -> {
                        try {
                            // Starts on the layout's own surface holder. Unlike startCamera, this
                            // does not clear scanHandled.
                            cameraSource.start(binding.surfaceView.holder)
                        } catch (e: RuntimeException) {
                            showNoCameraDialog()
                        }
                    }
                }

            }
        }
    }

    /**
     * Strings from this callback follow the same one-code guard and barcodeType routing as camera
     * scans.
     */
    override fun onString(value: String) {
        handleScannedCode(value)
    }

}
