/*
 * Toggles one site row's selection, adds or removes the site's external id in the fragment's
 * selectedSiteIds to match, then refreshes the fragment's disabled submit state.
 */
package app.sites

import app.model.Site
import app.base.ClickListener

class SiteClickListener(
    val holder: SelectSiteFragment.SiteAdapter.SiteViewHolder,
    val fragment: SelectSiteFragment,
    val site: Site
) : ClickListener {
    override fun onClick() {
        holder.binding.selected = !holder.binding.selected
        if (holder.binding.selected) {
            fragment.selectedSiteIds.add(site.externalId)
        } else {
            fragment.selectedSiteIds.remove(site.externalId)
        }
        fragment.updateEmptyState()
    }
}
