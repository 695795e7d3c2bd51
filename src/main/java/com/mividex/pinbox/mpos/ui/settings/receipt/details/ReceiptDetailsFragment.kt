/*
 * Shows and edits the receipt settings of one site, or the generic receipt when no site id is
 * passed. Each receipt value is read from SettingsManager into a ReceiptViewModel bound to the
 * layout. The user picks a style from a horizontal snapping list and takes, picks or clears a
 * logo. The header sends the current values to the server for a PDF preview, and the footer drops
 * the site's own settings. Logo capture runs through a runtime permission check, then
 * startActivityForResult, and lands in onActivityResult, which stores a re-encoded file in
 * viewModel.logoFile for the preview upload.
 */
package com.mividex.pinbox.mpos.ui.settings.receipt.details

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import api.service.Api
import api.service.ImageApi
import api.service.ReceiptApi
import com.mividex.pinbox.mpos.R
import app.databinding.FormScrollBinding
import app.export.ExportListener
import app.export.ReportType
import app.ui.dispatch.DateFormatter
import app.base.ClickListener
import locale.LanguageManager
import app.logging.ApplicationLogger
import app.model.User
import app.model.UserRole
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import receipt.ReceiptActionHandler
import receipt.ReceiptClickListener
import receipt.ReceiptImageLoadedCallback
import receipt.ReceiptPermissionCallback
import receipt.ReceiptPreviewBytesCallback
import receipt.ReceiptSavingDoneCallback
import receipt.ReceiptScrollChangeListener
import receipt.ReceiptScrollListener
import receipt.ReceiptViewModel
import app.remote.CurrentUserHolder
import app.remote.EventLogHelper
import app.remote.ImageCallback
import app.remote.PreviewReceiptCallback
import app.remote.SettingsManager
import app.livedata.StyleSelector
import app.receipts.style.ReceiptStyleAdapter
import app.receipts.style.SnapCallbackHelper
import app.receipts.style.StyleClickListener
import app.ui2.DialogUtils
import app.ui2.ImageUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Acts as its own listener for the logo source menu (onExportSelected), style picks (onSelected)
 * and clicks on style items (onClick2).
 */
class ReceiptDetailsFragment : Fragment(), ExportListener, StyleSelector, StyleClickListener {

    companion object {
        /**
         * List position used when the saved style is not in viewModel.styleOptions, for example an
         * empty style on a site that has no style setting.
         */
        const val defaultIndex = 0
    }

    /**
     * Filled from the arguments in onCreate; an empty value means the generic receipt is being
     * edited.
     */
    private var siteId: String = ""
    /**
     * Both this and binding are assigned first thing in onCreateView; any method that reads them
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ReceiptViewModel
    lateinit var binding: FormScrollBinding
    /**
     * Created in onCreateView only when a context is available; stays null otherwise.
     */
    var layoutManager: StyleLayoutManager? = null
    private var adapter: ReceiptStyleAdapter? = null

    var dialog: AlertDialog? = null
    /**
     * Absolute path of the last file made by createImageFile; the camera result reads the photo
     * back from here, so it must be set before the capture returns.
     */
    private var imagePath = ""

    /**
     * Maps the clicked item view to its adapter position through the list's layout manager; a view
     * that is no longer bound gives NO_POSITION and is ignored.
     */
    override fun onClick2(view: View?) {
        view?.let {
            val position = binding.itemList.layoutManager?.getPosition(it) ?: RecyclerView.NO_POSITION

            if (position != RecyclerView.NO_POSITION) {
                updateStyleSelection(position)
            }
        }
    }

    /**
     * Only IMAGE exports are handled: position 0 takes a photo, 1 picks from the gallery and 3
     * clears the logo; other positions do nothing here.
     */
    override fun onExportSelected(type: ReportType, position: Int) {
        if (type == ReportType.IMAGE) {

            when (position) {
                0 -> {
                    // With the permission granted the camera opens at once; otherwise a rationale
                    // dialog is shown when the system asks for one, or a request is made with code
                    // 15, which onRequestPermissionsResult maps back to openCamera.
                    context?.let { context ->
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            activity?.let { activity ->
                                when {
                                    activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                                        // The callback receives this fragment so the dialog's
                                        // buttons can act on it.
                                        DialogUtils.showAlertDialog(
                                            context,
                                            getString(R.string.settings_favorites_permission_camera),
                                            getString(R.string.settings_favorites_permission_camera_message),
                                            positiveButton = getString(R.string.action_settings),
                                            negativeButton = getString(R.string.action_close),
                                            callback = ReceiptPermissionCallback(this)
                                        )

                                    }
                                    else -> {
                                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 15)
                                    }
                                }
                            }
                        } else {
                            openCamera()
                        }
                    }

                }
                1 -> {
                    // Same flow as the camera branch, with request code 14 leading back to
                    // openGallery.
                    context?.let { context ->
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            activity?.let { activity ->
                                when {
                                    activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) -> {
                                        // Unlike the camera branch, no callback is passed to this
                                        // dialog.
                                        DialogUtils.showAlertDialog(
                                            context,
                                            getString(R.string.settings_favorites_permission_gallery),
                                            getString(R.string.settings_favorites_permission_gallery_message))
                                    }
                                    else -> {
                                        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 14)
                                    }
                                }
                            }
                        } else {
                            openGallery()
                        }
                    }

                }
                3 -> {
                    // Clears the shown logo and the view model's logo and marks imageAction as -2;
                    // logoFile is left as it was.
                    binding.badgeIcon.setImageBitmap(null)
                    viewModel.logo = null
                    viewModel.imageAction = -2
                }
            }
        }
    }

    /**
     * layoutId is used directly as an index into styleOptions, so it must lie within that list.
     * The full rebind also redraws the item that was selected before.
     */
    override fun onSelected(layoutId: Int) {
        viewModel.style = viewModel.styleOptions[layoutId]
        adapter?.apply {
            selectedPosition = layoutId
            notifyDataSetChanged()
        }
    }

    /**
     * Code 1005 is the gallery result and 1006 the camera result; any other code, a result other
     * than RESULT_OK, or a missing context is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        context?.let { context ->
            if(requestCode == 1005 && resultCode == Activity.RESULT_OK) {
                // The first save gives fixOrientation a file path to work from. If fixOrientation
                // throws IOException, logoFile stays the unrotated copy from that first save and
                // the unrotated bitmap is shown.
                var image = ImageUtils.decodeUri(context, data?.data)
                viewModel.logoFile = ImageUtils.saveBitmapToFile(context, image)
                try {
                    image = ImageUtils.fixOrientation(image, viewModel.logoFile?.absolutePath)
                    viewModel.logoFile = ImageUtils.saveBitmapToFile(context, image)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                binding.badgeIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.badgeIcon.setImageBitmap(image)
                // -1 marks that logoFile holds a newly chosen logo, apart from -2 after clearing
                // and positive ids loaded from settings.
                viewModel.imageAction = -1
            }
            if(requestCode == 1006 && resultCode == Activity.RESULT_OK) {
                // The camera wrote its photo to imagePath through EXTRA_OUTPUT. That file is
                // decoded and re-saved, and logoFile is replaced by the new copy; on IOException
                // logoFile keeps pointing at the raw capture and the preview is unchanged.
                viewModel.logoFile = File(imagePath)
                val uri = Uri.fromFile(viewModel.logoFile)
                try {
                    val image = ImageUtils.decodeUri(context, uri)
                    viewModel.logoFile = ImageUtils.saveBitmapToFile(context, image)
                    binding.badgeIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.badgeIcon.setImageBitmap(image)
                    viewModel.imageAction = -1
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty id both when there are no arguments and when the key is missing.
        siteId = arguments?.getString("site_id", "") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding and view model must exist before anything below reads them; the view model
        // is scoped to this fragment.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_receipt_details, container, false)
        viewModel = ViewModelProvider(this@ReceiptDetailsFragment).get(ReceiptViewModel::class.java)
        binding.setViewModel(viewModel)
        viewModel.siteId = siteId
        // The stored address is the fallback when no top text is set
        viewModel.freeTextTop = SettingsManager.findSetting("receipt_address", viewModel.siteId)?.value ?: ""
        viewModel.freeTextTop = SettingsManager.findSetting("receipt_free_text_top", viewModel.siteId)?.value ?: viewModel.freeTextTop
        viewModel.contactEmail = SettingsManager.findSetting("receipt_contact_email", viewModel.siteId)?.value ?: ""
        viewModel.merchantName = SettingsManager.findSetting("receipt_merchant_name", viewModel.siteId)?.value ?: ""
        viewModel.btw = SettingsManager.findSetting("receipt_btw", viewModel.siteId)?.value ?: ""
        viewModel.freeTextBottom = SettingsManager.findSetting("receipt_free_text_bottom", viewModel.siteId)?.value ?: ""
        viewModel.kvk = SettingsManager.findSetting("receipt_kvk", viewModel.siteId)?.value ?: ""
        viewModel.phone = SettingsManager.findSetting("receipt_phone_number", viewModel.siteId)?.value ?: ""
        viewModel.city = SettingsManager.findSetting("receipt_city", viewModel.siteId)?.value ?: ""
        viewModel.street = SettingsManager.findSetting("receipt_street_and_house_number", viewModel.siteId)?.value ?: ""
        viewModel.postalCode = SettingsManager.findSetting("receipt_postal_code", viewModel.siteId)?.value ?: ""
        viewModel.subject = SettingsManager.findSetting("receipt_subject", viewModel.siteId)?.value ?: ""
        viewModel.orderRecipients = SettingsManager.findSetting("receipt_order_recipients", viewModel.siteId)?.value ?: ""
        viewModel.style = SettingsManager.findSetting("receipt_style", viewModel.siteId)?.value ?: ""
        // Stored as an int; a positive value is treated as an image id to download, and a missing
        // setting gives 0, so nothing is fetched.
        viewModel.imageAction = SettingsManager.findSetting("receipt_image", viewModel.siteId)?.getIntValue() ?: 0
        if (viewModel.imageAction > 0) {
            val imageAction = viewModel.imageAction
            EventLogHelper.logEvent(imageAction, "Image id: ", ApplicationLogger.instance, 1, "IMAGE", "Getting image...")
            this@ReceiptDetailsFragment.let {
                // The download is asynchronous: ReceiptImageLoadedCallback gets the result through
                // the view model, possibly after the view is already built.
                Api.createClient().create(ImageApi::class.java).getImage(imageAction).enqueue(
                    ImageCallback(
                        ReceiptImageLoadedCallback(viewModel)
                    )
                )
            }
        }

        // Without a current user, a default User decides the role.
        val user = CurrentUserHolder.currentUser ?: User()
        // Example: an administrator with siteId "" is unlocked; any other role with siteId "12" is
        // unlocked, and with siteId "" is locked.
        viewModel.locked = when (UserRole.fromName(user.userRole)) {
            UserRole.CONTRACT_OWNER, UserRole.ADMINISTRATOR -> false
            else -> viewModel.siteId.isEmpty()
        }

        binding.actionBar.apply {
            title = getString(R.string.receipt)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener(ReceiptClickListener(this@ReceiptDetailsFragment, 0))
            // The save menu and its handler are only added when editing is allowed.
            if (!viewModel.locked) {
                inflateMenu(R.menu.menu_action_save)
                setOnMenuItemClickListener(ReceiptActionHandler(this@ReceiptDetailsFragment, 0))
            }
        }

        binding.scrollArea.setOnScrollChangeListener(ReceiptScrollChangeListener)
        // ReceiptActionHandler in mode 1 reacts to saveState changes, such as the LOADING set by
        // the header and footer clicks.
        viewModel.saveState.observe(viewLifecycleOwner, ReceiptActionHandler(this@ReceiptDetailsFragment, 1))

        // The adapter gets the locked flag so it can treat items as read-only.
        adapter = ReceiptStyleAdapter(this, viewModel.styleOptions, viewModel.locked)
        context?.let { context ->
            layoutManager = StyleLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Scrolling goes through StyleLayoutManager, whose scrollEnabled flag can switch
            // horizontal scrolling off.
            binding.itemList.layoutManager = layoutManager
            binding.itemList.adapter = adapter
            (binding.itemList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Makes the list settle on a single style item after a fling.
        SnapCallbackHelper(this).attachToRecyclerView(binding.itemList)

        // Example: a saved style of "classic" at position 2 gives index 2; an empty or unknown
        // style gives -1, which becomes defaultIndex 0.
        val position = viewModel.styleOptions.indexOfFirst { it == viewModel.style }
        val index = if (position == -1)  defaultIndex else position
        // The scroll listener starts from the same index the list is scrolled to.
        binding.itemList.addOnScrollListener(ReceiptScrollListener(this, index))
        binding.itemList.scrollToPosition(index)

        // Runs once after layout, because updateStyleSelection copies icon x and y values that are
        // only known once views are measured. The listener removes itself first so later layouts
        // don't move the icons again.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
               view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                updateStyleSelection(position)
            }
        })

        if (!viewModel.locked) {
            // Taps on the container are only handled when editing is allowed.
            binding.container.setOnClickListener(ReceiptClickListener(this, 1))
        }

        // Removing site settings only makes sense for a site, so the footer value is hidden for
        // the generic receipt.
        binding.footerBar.valueView.visibility = if (siteId.length > 0) View.VISIBLE else View.GONE
        // Drops the site's own receipt settings and switches the site to the generic receipt
        binding.footerBar.setModel(object: ClickListener {
            override fun onClick() {
                // LOADING is set before the removals so the save-state observer can react while
                // the request runs.
                viewModel.saveState.value = ReceiptDetailsState.LOADING
                SettingsManager.removeSetting("receipt_image", viewModel.siteId)
                SettingsManager.removeSetting("receipt_style", viewModel.siteId)
                SettingsManager.removeSetting("receipt_order_recipients", viewModel.siteId)
                SettingsManager.removeSetting("receipt_subject", viewModel.siteId)
                SettingsManager.removeSetting("receipt_address", viewModel.siteId)
                SettingsManager.removeSetting("receipt_free_text_top", viewModel.siteId)
                SettingsManager.removeSetting("receipt_free_text_bottom", viewModel.siteId)
                SettingsManager.removeSetting("receipt_contact_email", viewModel.siteId)
                SettingsManager.removeSetting("receipt_merchant_name", viewModel.siteId)
                SettingsManager.removeSetting("receipt_kvk", viewModel.siteId)
                SettingsManager.removeSetting("receipt_btw", viewModel.siteId)
                SettingsManager.removeSetting("receipt_phone_number", viewModel.siteId)
                SettingsManager.removeSetting("receipt_city", viewModel.siteId)
                SettingsManager.removeSetting("receipt_postal_code", viewModel.siteId)
                SettingsManager.removeSetting("receipt_street_and_house_number", viewModel.siteId)
                // The generic flag is looked up under an empty site id, set to "true", applied to
                // this site and sent to the server. ReceiptSavingDoneCallback then reports to the
                // view model. If no such setting exists, nothing is applied or sent.
                SettingsManager.findSetting("site_use_generic_receipt", "")
                    ?.apply {
                        value = "true"
                        SettingsManager.applySetting(this, viewModel.siteId)
                        SettingsManager.updateSiteSettings(viewModel.siteId, listOf(this), ReceiptSavingDoneCallback(viewModel))
                    }
            }
        })

        // Builds a multipart preview request from the current view model values and asks for the
        // receipt as a PDF.
        binding.headerBar.setModel(object: ClickListener {
            override fun onClick() {
                viewModel.saveState.value = ReceiptDetailsState.LOADING

                // The values are copied once so the request uses a single consistent snapshot even
                // if fields change while it is built.
                val image = viewModel.logoFile
                val style = viewModel.style
                val postalCode = viewModel.postalCode
                val street = viewModel.street
                val city = viewModel.city
                val freeTextTop = viewModel.freeTextTop
                val freeTextBottom = viewModel.freeTextBottom
                val phone = viewModel.phone
                val contactEmail = viewModel.contactEmail
                val merchantName = viewModel.merchantName
                val kvk = viewModel.kvk
                val btw = viewModel.btw
                val orderRecipients = viewModel.orderRecipients
                val siteId = viewModel.siteId
                val callback = ReceiptPreviewBytesCallback(viewModel)
                val logger = ApplicationLogger.instance
                val type = 1
                val tag = "RECEIPT"
                val message = "Previewing receipt..."
                // Log type 1 with an empty extra argument, matching the other receipt log calls.
                logger.onLogMessage(type, tag, message, "")

                val tag1 = style.toRequestBody(MultipartBody.FORM)
                // Line breaks become a literal backslash-n, for example "Shop\nStreet" is sent as
                // "Shop\\nStreet". Only System.lineSeparator() is replaced, so text holding other
                // separators is sent as typed.
                val tag2 = freeTextTop.replace(System.lineSeparator(), "\\n").toRequestBody(MultipartBody.FORM)
                val tag3 = freeTextBottom.replace(System.lineSeparator(), "\\n").toRequestBody(MultipartBody.FORM)
                val tag4 = postalCode.toRequestBody(MultipartBody.FORM)
                val tag5 = street.toRequestBody(MultipartBody.FORM)
                val tag6 = city.toRequestBody(MultipartBody.FORM)
                val tag7 = phone.toRequestBody(MultipartBody.FORM)
                val tag8 = contactEmail.toRequestBody(MultipartBody.FORM)
                val tag9 = merchantName.toRequestBody(MultipartBody.FORM)
                val tag10 = kvk.toRequestBody(MultipartBody.FORM)
                val tag11 = btw.toRequestBody(MultipartBody.FORM)
                val tag12 = orderRecipients.toRequestBody(MultipartBody.FORM)
                // The site part is left out (null) for the generic receipt.
                val tag13: RequestBody? = if (siteId.isNotEmpty()) siteId.toRequestBody(MultipartBody.FORM) else null

                val feedback: MultipartBody.Part? = image?.let {
                    MultipartBody.Part.createFormData("image", it.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
                }

                // The arguments follow previewReceipt's parameter order, not the tag numbering, so
                // reordering them changes which field the server receives.
                Api.createClient().create(ReceiptApi::class.java)
                    .previewReceipt(
                        "application/pdf",
                        tag1,
                        tag4,
                        tag5,
                        tag6,
                        tag7,
                        tag8,
                        tag10,
                        tag11,
                        tag2,
                        tag3,
                        tag12,
                        tag13,
                        feedback
                    )
                    .enqueue(PreviewReceiptCallback(callback))
            }
        })

        return binding.root
    }

    /**
     * Code 15 pairs with the camera request and 14 with the gallery request. A denial, or an empty
     * result array from a cancelled request, leaves things as they are.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if(requestCode == 15) {
            if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            } else {
                openCamera()
            }
        }

        if(requestCode == 14) {
            if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            } else {
                openGallery()
            }
        }
    }

    /**
     * Colours the title and icons grey when locked and blue otherwise, sets the title from the
     * style key and moves iconDelete onto the icon for the index. index must be valid for
     * styleOptions, or the lookup throws.
     */
    fun updateStyleSelection(index: Int) {
        context?.let {
            binding.titleLabel.setTextColor(
                when (viewModel.locked) {
                    true -> ContextCompat.getColor(it, R.color.iron)
                    else -> ContextCompat.getColor(it, R.color.rabo_blue)
                }
            )

            binding.iconDelete.setColorFilter(
                when (viewModel.locked) {
                    true -> ContextCompat.getColor(it, R.color.iron)
                    else -> ContextCompat.getColor(it, R.color.rabo_blue)
                }
            )

            binding.iconEdit.setColorFilter(
                when (viewModel.locked) {
                    true -> ContextCompat.getColor(it, R.color.iron)
                    else -> ContextCompat.getColor(it, R.color.rabo_blue)
                }
            )

            binding.iconSearch.setColorFilter(
                when (viewModel.locked) {
                    true -> ContextCompat.getColor(it, R.color.iron)
                    else -> ContextCompat.getColor(it, R.color.rabo_blue)
                }
            )

            binding.iconClose.setColorFilter(
                when (viewModel.locked) {
                    true -> ContextCompat.getColor(it, R.color.iron)
                    else -> ContextCompat.getColor(it, R.color.rabo_blue)
                }
            )

            binding.iconBack.setColorFilter(
                when (viewModel.locked) {
                    true -> ContextCompat.getColor(it, R.color.iron)
                    else -> ContextCompat.getColor(it, R.color.rabo_blue)
                }
            )
        }
        // A style key outside these four leaves the title text unchanged.
        when (viewModel.styleOptions[index]) {
            "modern" -> binding.titleLabel.text = getString(R.string.settings_receipt_style_modern)
            "simple" -> binding.titleLabel.text = getString(R.string.settings_receipt_style_simple)
            "classic" -> binding.titleLabel.text = getString(R.string.settings_receipt_style_classic)
            "default" -> binding.titleLabel.text = getString(R.string.settings_receipt_style_default)
        }

        // Index 0 places iconDelete over iconBack, 1 over iconClose, 2 over iconSearch and 3 over
        // iconEdit; any higher index leaves it where it is.
        when (index) {
            0 -> {
                binding.iconDelete.x = binding.iconBack.x
                binding.iconDelete.y = binding.iconBack.y
            }
            1 -> {
                binding.iconDelete.x = binding.iconClose.x
                binding.iconDelete.y = binding.iconClose.y
            }
            2 -> {
                binding.iconDelete.x = binding.iconSearch.x
                binding.iconDelete.y = binding.iconSearch.y
            }
            3 -> {
                binding.iconDelete.x = binding.iconEdit.x
                binding.iconDelete.y = binding.iconEdit.y
            }
        }
    }

    /**
     * Creates a file named like JPEG_<timestamp>_<random>.jpg in filesDir/images, with the
     * timestamp formatted in the app language's locale. Also stores its path in imagePath. Returns
     * null without a context or when createTempFile throws.
     */
    fun createImageFile(): File? {
        context?.let {
            val language = LanguageManager.language
            val currentLocale = Locale(language)
            val timeStamp = DateFormatter.formatNow(SimpleDateFormat("yyyyMMdd_HHmmss", currentLocale))
            val imageFileNameRoot = "JPEG_" + timeStamp + "_"
            val storageDir = File(it.filesDir, "images")

            var file:File? = null

            if (!storageDir.exists()) {
                // filesDir itself exists, so creating one directory level is enough.
                storageDir.mkdir()
            }
            try {
                file = File.createTempFile(imageFileNameRoot, ".jpg", storageDir)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // imagePath only changes on success, so a failed create leaves the previous path in
            // place.
            file?.absolutePath?.let { path ->
                imagePath = path
            }
            return file
        }
        return null
    }

    /**
     * The camera app writes to a content uri from FileProvider rather than a raw file path. The
     * authority string must match the provider declared in the manifest. Any exception ends the
     * call with no camera started.
     */
    fun openCamera() {
        context?.let { context ->
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            try {
                createImageFile()?.let { file ->
                    intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(
                            context,
                            "com.mividex.pinbox.mpos.fileprovider",
                            file
                        )
                    )
                    // Code 1006 pairs with the camera branch of onActivityResult, which reads the
                    // photo from imagePath.
                    startActivityForResult(intent, 1006)
                }
            } catch (e : Exception) {

            }
        }
    }

    /**
     * Asks for any local image through a chooser; the chosen uri comes back under code 1005 in
     * onActivityResult.
     */
    fun openGallery() {
        val intent = Intent()
        intent.setAction(Intent.ACTION_GET_CONTENT)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setType("image/*")
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1005)
    }

    /**
     * A horizontal LinearLayoutManager whose scrolling can be turned off through scrollEnabled
     * while the layout stays the same.
     */
    inner class StyleLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean)
        : LinearLayoutManager(context, orientation, reverseLayout) {

        var scrollEnabled = true

        /**
         * Scrolls only when the flag is on and the base manager allows horizontal scrolling.
         */
        override fun canScrollHorizontally(): Boolean {
            return scrollEnabled && super.canScrollHorizontally()
        }
    }
}
