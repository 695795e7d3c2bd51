/*
 * Toggles one site row on click. It flips the toggle view's enabled flag and adds or removes the
 * site's externalId in the shared selectedIds, which save later writes into disabledSites.
 */
package app.category

import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryDetailsFragment
import app.model.Site
import app.databinding.ContentBinding
import app.base.ClickListener

class ProductSelectionClickListener(
    private val toggleView: ContentBinding,
    private val fragment: CategoryDetailsFragment,
    private val item: Site
): ClickListener {

    /**
     * Called when a click has been detected
     *
     */
    override fun onClick() {
        // The view flag and the list membership are flipped separately, so they match only if they
        // matched before the click.
        toggleView.setEnabled(!toggleView.enabled)

        // Append or remove ids from list
        if (fragment.viewModel.selectedIds.contains(item.externalId)) {
            fragment.viewModel.selectedIds.remove(item.externalId)
        } else {
            fragment.viewModel.selectedIds.add(item.externalId)
        }
    }
}
