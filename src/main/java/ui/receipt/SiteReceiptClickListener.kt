/*
 * When clicked, opens the receipt details for one site by passing it to
 * ReceiptSettingsFragment.openSiteReceipt.
 */
package ui.receipt

import app.base.ClickListener
import app.model.Site

// Listener for site receipt settings
internal class SiteReceiptClickListener(
    private val fragment: ReceiptSettingsFragment,
    private val site: Site
) : ClickListener {

    override fun onClick() {
        ReceiptSettingsFragment.openSiteReceipt(fragment, site)
    }
}
