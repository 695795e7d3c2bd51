/*
 * Records the tapped site's externalId as the chosen site, then redraws every row so the selection
 * mark follows.
 */
package ledger3

import app.base.ClickListener
import app.model.Site

class SiteSelectListener(
    private val fragment: AddLedgerFragment,
    val site: Site,
    private val adapter: AddLedgerFragment.SiteAdapter
) : ClickListener {

    override fun onClick() {
        fragment.viewModel.siteId = site.externalId
        adapter.notifyDataSetChanged()
    }

}
