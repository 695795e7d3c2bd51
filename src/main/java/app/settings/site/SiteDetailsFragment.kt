/*
 * Shows one site's details. onCreate reads the site id from the arguments, and onCreateView fills
 * a view model from the cached site, sets up the toolbar, search bar and save menu, and lists the
 * site's terminals. A loading dialog opens while the view is built. Loading state changes go to a
 * dispatcher that holds this fragment and the binding. Each terminal row gets a click listener
 * bound into it.
 */
package app.settings.site

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding8
import app.databinding.MenuItemBinding
import app.model.Terminal
import app.news2.UiEventHandler
import app.remote.SiteCache
import app.remote.TerminalLookup
import app.navigation.BackNavigationListener
import app.ui.dispatch.ActionDispatcher
import app.ui2.DialogUtils
import com.mividex.pinbox.mpos.R

class SiteDetailsFragment : Fragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * SiteTerminalClickListener reads this to pass the site id on to terminal details.
     */
    @JvmField
    var siteId: String = ""
    /**
     * This is set in onCreateView only when the fragment has a context.
     */
    var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { b ->
            siteId = b.getString("SITE_ID", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<RecyclerBinding8>(
            inflater,
            R.layout.fragment_settings_site_details,
            container,
            false
        )
        val viewModel = ViewModelProvider(this)[SiteDetailsViewModel::class.java]
        context?.let { c ->
            loadingDialog = DialogUtils.showLoadingDialog(c, "")
        }
        // The view model gets a copy of the cached site, while getTerminals reads the cached site
        // itself.
        viewModel.site = SiteCache.getSiteById(siteId)?.copy()
        viewModel.siteName = viewModel.site?.getDisplayName() ?: ""
        viewModel.terminals = getTerminals(siteId)
        binding.item = viewModel
        // The title falls back to the external id when getName() gives null.
        binding.toolbar.title = viewModel.site?.getName() ?: viewModel.site?.externalId
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener(BackNavigationListener(this))

        val site = viewModel.site
        // The search bar shows only for a site that has a shop.
        if (site != null && site.shop != null)
            binding.searchBar.root.visibility = View.VISIBLE
        else
            binding.searchBar.root.visibility = View.GONE
        // Only contract owners, administrators and USER_PLUS users get the save menu. Anyone else
        // sees the site read-only.
        if (!viewModel.isReadOnly) {
            binding.toolbar.inflateMenu(R.menu.menu_save)
            binding.toolbar.setOnMenuItemClickListener(
                UiEventHandler(
                    viewModel
                )
            )
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = TerminalAdapter(viewModel.terminals)
        // Observing with the view lifecycle stops updates once the view is destroyed.
        viewModel.loadingState.observe(viewLifecycleOwner, ActionDispatcher(this, binding))
        return binding.root
    }

    // Looks up each terminal of the site, skipping those that cannot be found
    private fun getTerminals(siteId: String): List<Terminal> {
        // Terminals are matched by external id. A site missing from the cache gives an empty list.
        return mutableListOf<Terminal>().apply {

            SiteCache.getSiteById(siteId)?.terminals?.forEach { item ->
                TerminalLookup.findTerminal(item.externalId)?.let {
                    this.add(it)
                }
            }
        }
    }

    inner class TerminalAdapter(private val terminals: List<Terminal>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        inner class TerminalViewHolder(val binding: MenuItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = terminals.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only makes TerminalViewHolder instances.
            val terminal = terminals[position]
            (holder as TerminalViewHolder).binding.setDescription(terminal.externalId)
            // Each row gets its own listener carrying its terminal and this fragment.
            holder.binding.item = SiteTerminalClickListener(
                fragment = this@SiteDetailsFragment,
                terminal = terminal
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return TerminalViewHolder(
                MenuItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }
}
