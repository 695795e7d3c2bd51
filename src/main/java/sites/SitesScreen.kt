/*
 * Builds the sites screen in code: a toolbar with a back arrow sits above a RecyclerView, placed
 * into the inflated root FrameLayout. The list first shows whatever SiteCache holds. A loading
 * dialog then covers a SitesApi request, whose SitesCallback closes the dialog and reloads the
 * list from the cache. Tapping a row opens SiteDetailsFragment on the back stack, with the site's
 * externalId passed as SITE_ID.
 */
package sites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.service.Api
import api.service.SitesApi
import app.base.ClickListener
import app.databinding.FragmentSettingsSitesBinding
import app.databinding.MenuItemBinding
import app.logging.ApplicationLogger
import app.model.Site
import app.navigation.BackNavigationListener
import app.remote.SiteCache
import app.remote.SitesCallback
import app.settings.site.SiteDetailsFragment
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity

/**
 * Settings "sites": the sites (locations) of the contract. The list is shown from the cache at
 * once and again after it is fetched from the server; a row opens its site details.
 */
class SitesScreen : Fragment() {

    private var loadingDialog: AlertDialog? = null
    private val adapter = SiteAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSettingsSitesBinding.inflate(inflater, container, false)
        // The cast requires the layout's root to be a FrameLayout; any other root throws
        // ClassCastException here.
        val root = binding.root as FrameLayout
        val context = root.context

        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        val toolbar = Toolbar(context)
        toolbar.title = getString(R.string.sites)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener(BackNavigationListener(this))
        content.addView(toolbar)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        content.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(content)

        // Filled from the cache before the request, so an empty cache shows an empty list until
        // the callback arrives.
        adapter.sites = SiteCache.sites
        // Kept in a field so that onDestroyView can dismiss it if the view goes away before the
        // answer arrives.
        loadingDialog = DialogUtils.showLoadingDialog(context)
        loadingDialog?.show()
        ApplicationLogger.log(1, "SITES", "Getting sites...", "")
        // SitesCallback replaces the cache before it reports, so the list is read from it again.
        Api.createClient().create(SitesApi::class.java).getSites().enqueue(SitesCallback {
            loadingDialog?.dismiss()
            adapter.sites = SiteCache.sites
        })
        return root
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        super.onDestroyView()
    }

    fun openSite(site: Site) {
        val fragment = SiteDetailsFragment()
        // The details screen receives only the site's externalId under SITE_ID, not the Site
        // object.
        fragment.arguments = Bundle().apply { putString("SITE_ID", site.externalId) }
        (activity as BaseActivity).showFragment(fragment, addToBackStack = true, animate = true)
    }

    inner class SiteAdapter : RecyclerView.Adapter<SiteAdapter.SiteViewHolder>() {
        /**
         * Every assignment redraws the whole list through notifyDataSetChanged; both the first
         * cache read and the reload after the request rely on this.
         */
        var sites: List<Site> = listOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class SiteViewHolder(val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = sites.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder =
            SiteViewHolder(MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Each bind creates a new ClickListener that captures this position's site, so a recycled
         * holder opens the site it currently shows.
         */
        override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
            val site = sites[position]
            holder.binding.setDescription(site.getDisplayName())
            holder.binding.setItem(object : ClickListener {
                override fun onClick() {
                    openSite(site)
                }
            })
        }
    }
}
