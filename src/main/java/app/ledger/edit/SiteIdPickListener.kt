/*
 * When a site row is clicked, copies that site's externalId into the view model's description,
 * then has the adapter redraw every row.
 */
package app.ledger.edit

import app.base.ClickListener
import app.model.Site

class SiteIdPickListener(
    private val fragment: LedgerEditFragment,
    private val siteProvider: Site,
    private val callback: LedgerEditFragment.SiteAdapter
) : ClickListener {

    override fun onClick() {
        val viewModel = fragment.viewModel
        viewModel.description = siteProvider.externalId
        callback.notifyDataSetChanged()
    }
}
