/*
 * Holds the receipt settings screen's data. In init it picks the sites the current user may see by
 * role; it reads the global generic receipt flag from SettingsManager and keeps a state LiveData
 * for the fragment's observer. applyGenericReceiptSetting re-reads the flag and, when the flag is
 * on, refreshes and updates each visible site's receipt settings.
 */
package ui.receipt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Setting
import app.model.Site
import app.model.User
import app.model.UserRole
import app.remote.CurrentUserHolder
import app.remote.SettingsManager
import app.remote.SiteCache

// ViewModel for receipt settings
class ReceiptSettingsViewModel : ViewModel() {

    /**
     * This initializer runs before init, so isGenericReceiptEnabled must not touch sites, which is
     * still unassigned here.
     */
    var genericReceipt: Boolean = isGenericReceiptEnabled()
    val sites: List<Site>
    val state: MutableLiveData<ReceiptSettingsState> = MutableLiveData()

    companion object {
        // Does nothing per site when the flag is off. When it is on, each site gets five
        // refreshSetting calls and one applySetting, so 3 sites give 15 refreshes and 3 applies.
        fun applyGenericReceiptSetting(viewModel: ReceiptSettingsViewModel) {
            val settingsManager = SettingsManager
            viewModel.genericReceipt = viewModel.isGenericReceiptEnabled()

            if (viewModel.genericReceipt) {
                for (site in viewModel.sites) {
                    settingsManager.refreshSetting("receipt_image", site.externalId)
                    settingsManager.refreshSetting("receipt_style", site.externalId)
                    settingsManager.refreshSetting("receipt_order_recipients", site.externalId)
                    settingsManager.refreshSetting("receipt_subject", site.externalId)
                    settingsManager.refreshSetting("receipt_address", site.externalId)

                    val setting = settingsManager.findSetting("site_use_generic_receipt", "")
                    setting?.value = viewModel.genericReceipt.toString()

                    setting?.let {
                        settingsManager.applySetting(setting, site.externalId)
                    }
                }
            }
        }
    }

    init {
        // Without a current user, a new User() is used, and its role picks the sites through the
        // same branches.
        val currentUser = CurrentUserHolder.currentUser ?: User()
        val role = UserRole.fromName(currentUser.userRole)

        // Three roles see every cached site. Three others see only cached sites whose externalId
        // is in the user's siteIds, and none if siteIds is null. Any other role sees none.
        sites = when (role) {
            UserRole.CONTRACT_OWNER,
            UserRole.ADMINISTRATOR,
            UserRole.FINANCE -> SiteCache.sites
            UserRole.USER_PLUS,
            UserRole.USER_BASIC,
            UserRole.USER_REGISTER -> {
                val userSites = mutableListOf<Site>()
                for (site in SiteCache.sites) {
                    if (currentUser.siteIds?.contains(site.externalId) == true) {
                        userSites.add(site)
                    }
                }
                userSites
            }
            else -> emptyList()
        }
    }

    fun isGenericReceiptEnabled(): Boolean {
        val setting: Setting? = SettingsManager.findSetting("generic_receipt", "")
        return setting?.isEnabled ?: false
    }
}
