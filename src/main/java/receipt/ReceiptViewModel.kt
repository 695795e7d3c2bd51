/*
 * Holds the receipt form fields, the logo state and the list of settings to send. It saves that
 * list through SettingsManager and reports completion through saveState.
 */
package receipt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Image
import app.model.Setting
import app.remote.SettingsManager
import com.mividex.pinbox.mpos.ui.settings.receipt.details.ReceiptDetailsState
import java.io.File

class ReceiptViewModel : ViewModel() {

    @JvmField
    var logo : Image? = null

    @JvmField
    var imageAction : Int = 0

    var logoFile: File? = null
    var previewBytes: ByteArray? = null
    var locked : Boolean = false
    var freeTextTop = ""
    var freeTextBottom = ""
    var street = ""
    var postalCode = ""
    var city = ""
    var phone = ""
    var contactEmail = ""
    var kvk = ""
    var btw = ""
    var subject = ""
    var merchantName = ""
    var orderRecipients = ""
    var style = ""
    var siteId = ""
    var styleOptions : ArrayList<String> = arrayListOf("default", "classic", "modern", "simple")
    /**
     * Filled by addSetting and the image callbacks, and cleared at the start of each done action;
     * duplicates are not checked.
     */
    val updatedSettings : MutableList<Setting> = ArrayList()
    var saveState: MutableLiveData<ReceiptDetailsState> = MutableLiveData<ReceiptDetailsState>().apply {
        value = ReceiptDetailsState.NONE
    }

    /**
     * Uses the site endpoint when siteId is non-empty, otherwise the general one; both end in
     * ReceiptSavingDoneCallback.
     */
    fun save() {
        if (siteId.length > 0) {
            SettingsManager.updateSiteSettings(siteId, updatedSettings, ReceiptSavingDoneCallback(this@ReceiptViewModel))
        } else {
            SettingsManager.updateSettings(updatedSettings, ReceiptSavingDoneCallback(this@ReceiptViewModel))
        }
    }

    /**
     * Queues the setting for key with the new value; an unknown key is skipped and leaves the list
     * unchanged.
     */
    fun addSetting(key : String, value : String) {
        val setting = SettingsManager.findSetting(key, "")
        setting?.setValue(value)
        if (setting != null) {
            updatedSettings.add(setting)
        }
    }

}
