/*
 * Shows sites as selectable buttons in a RecyclerView. Each row shows the site's display name as
 * its subtitle. The row is marked selected when its externalId equals selectedSite, and taps are
 * handled by a SiteClickListener.
 */
package app.selection

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RaboButtonSelectBinding
import app.model.Site
import app.productselect.InflaterUtils

class SiteAdapter internal constructor(
    val activity: Activity,
    private val selectedPositions: List<Int>,
    private val sites: List<Site>
) : RecyclerView.Adapter<SiteAdapter.SiteViewHolder>() {
    /**
     * SiteClickListener writes this value, and each bind compares it with the site's externalId.
     */
    var selectedSite: String? = ""

    /**
     * Sets the title from selectedPositions. For example, with selectedPositions [0, 3], rows 0
     * and 3 show their contract as the title, while rows 1, 2 and 4 get an empty title.
     */
    override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
        val site = sites[position]
        // the contract title is only shown at the given positions
        holder.binding.setTitle(if (selectedPositions.contains(position)) site.contract else "")
        holder.binding.setSubtitle(site.displayName)
        holder.binding.setSelected(site.externalId == selectedSite)
        holder.binding.setModel(SiteClickListener(this, site))
    }

    override fun getItemCount(): Int {
        return sites.size
    }

    class SiteViewHolder(val binding: RaboButtonSelectBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
        val binding: RaboButtonSelectBinding = RaboButtonSelectBinding.inflate(
            InflaterUtils.getInflater(parent, "parent"), parent, false
        )
        return SiteViewHolder(binding)
    }
}
