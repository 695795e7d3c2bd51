/*
 * A settings screen that switches two saved flags, use_products and stock_enabled, and lists
 * categories that can be dragged into a new order. CategoriesViewModel supplies the starting flags
 * and category list. Each toggle flips its flag, writes it back through SettingsManager, updates
 * the row highlight and the visibility, and publishes the new value to the activity-scoped
 * ProductsViewModel. Before stock is turned on, the terminal serial is bound to a site, either
 * directly or after a site is picked. Category rows open a details screen through
 * CategoryClickListener, and CategoryDragCallback handles reordering.
 */
package ui.categories

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.ClickListener
import com.mividex.pinbox.mpos.R
import app.databinding.ProductSettingItemBinding
import app.databinding.RecyclerListBinding2
import app.export.ExportListener
import app.export.ReportType
import app.model.User
import app.news2.UiEventHandler
import app.settings.products.ProductsViewModel
import app.remote.CategoriesManager
import app.remote.CurrentUserHolder
import app.remote.SettingsManager
import ui.sites.SitesBottomSheet
import app.terminal2.ServerConfig
import app.ui.NavigationClickListener

class CategoriesFragment : BaseFragment(), ExportListener {

    companion object {
        const val defaultValue = 0
    }

    /**
     * binding, viewModel and adapter are assigned in onCreateView, and refreshVisibility,
     * toggleStockEnabled and the drag callback all read them, so none of those may run before it.
     */
    lateinit var binding: RecyclerListBinding2
    lateinit var viewModel: CategoriesViewModel
    lateinit var adapter: CategoryAdapter
    /**
     * Scoped to the activity, so the flags and categories published here reach every other
     * fragment of the same activity that uses this view model.
     */
    val sitesViewModel by activityViewModels<ProductsViewModel>()

    /**
     * Shows the add action and the root container only while products are used, then picks title
     * or subtitle by row count: with 3 rows the title shows and the subtitle hides, with 0 rows it
     * is the reverse.
     */
    fun refreshVisibility() {
        val addItem = binding.toolbar.menu.findItem(R.id.action_add)
        addItem.isVisible = viewModel.isUsingProducts

        binding.rootContainer.visibility = if (viewModel.isUsingProducts) View.VISIBLE else View.GONE
        // Before the list has an adapter this returns early and leaves title and subtitle
        // unchanged; onCreateView calls it again once the adapter is attached.
        val itemCount = binding.recyclerView.adapter?.itemCount ?: return
        binding.subtitleText.visibility = if (itemCount > 0) View.GONE else View.VISIBLE
        binding.titleText.visibility = if (itemCount <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Flips the stock flag and carries it to the saved setting, the footer highlight, the list and
     * the shared view model. The caller sets the terminal serial first, as onExportSelected and
     * the footer click do.
     */
    fun toggleStockEnabled() {
        viewModel.isStockEnabled = !viewModel.isStockEnabled
        // When no such setting exists, the flag changes only in memory and in the UI, and nothing
        // is saved.
        val setting = SettingsManager.findSetting("stock_enabled", "")
        setting?.setEnabled(viewModel.isStockEnabled)
        // The save's completion callback is empty, so the UI neither waits for nor reacts to the
        // result.
        if (setting != null) SettingsManager.updateSetting(setting) {}
        binding.footerRow.setIsHighlighted(viewModel.isStockEnabled)
        refreshVisibility()
        // The adapter's own list is rebuilt from the manager's current sorted categories and then
        // redrawn in full.
        adapter.categories.clear()
        adapter.categories.addAll(CategoriesManager.sortedCategories)
        adapter.notifyDataSetChanged()
        sitesViewModel.stockEnabled.setValue(viewModel.isStockEnabled)
    }

    /**
     * Index i picks from the current user's sites and must be in range, or the lookup throws;
     * every other report type is ignored.
     */
    override fun onExportSelected(t: ReportType, i: Int) {
        if (t == ReportType.SITES) {
            // Without a signed-in user an empty one is used
            ServerConfig.setTerminalSerial((CurrentUserHolder.currentUser ?: User()).sites[i].externalId)
            toggleStockEnabled()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup order matters: the view model must exist before binding.listItems and before the
        // adapter, which copies viewModel.categories when it is built, and refreshVisibility runs
        // last so the adapter count is there.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_categories, container, false)
        viewModel = ViewModelProvider(this).get(CategoriesViewModel::class.java)
        binding.listItems = viewModel
        // On a tablet with products in use the navigation icon is removed; isTablet comes from
        // BaseFragment.
        if (isTablet && sitesViewModel.isUsingProducts()) {
            binding.toolbar.navigationIcon = null
        }
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        binding.toolbar.inflateMenu(R.menu.menu_add)
        binding.toolbar.setOnMenuItemClickListener(UiEventHandler(this))
        // The header row toggles use_products the same way toggleStockEnabled handles stock, but
        // it leaves the category list as it is.
        binding.headerRow.item = object : ClickListener {
            override fun onClick() {
                viewModel.isUsingProducts = !viewModel.isUsingProducts
                val setting = SettingsManager
                    .findSetting("use_products", "")
                setting?.setEnabled(viewModel.isUsingProducts)
                if (setting != null) SettingsManager.updateSetting(setting) {}
                binding.headerRow.setIsHighlighted(viewModel.isUsingProducts)
                refreshVisibility()
                sitesViewModel.useProducts.setValue(viewModel.isUsingProducts)
            }
        }
        // listContainer visibility is set only here, from the starting flag, while
        // refreshVisibility switches rootContainer instead.
        binding.listContainer.visibility = if (viewModel.isUsingProducts) View.VISIBLE else View.GONE
        binding.footerRow.item = object : ClickListener {
            override fun onClick() {
                // Turning stock on needs a site. With two or more sites a picker sheet opens and
                // nothing is toggled yet. With exactly one site its externalId becomes the
                // terminal serial at once. With no sites the tap does nothing.
                if (!viewModel.isStockEnabled) {
                    val sites = (CurrentUserHolder.currentUser ?: User()).sites
                    if (sites.size > 1) {
                        val bottomSheet = SitesBottomSheet()
                        bottomSheet.setSites(sites)
                        bottomSheet.show(childFragmentManager, "bottom_sheet_sites")
                    } else if (sites.isNotEmpty()) {
                        ServerConfig.setTerminalSerial(sites[0].externalId)
                        toggleStockEnabled()
                    }
                } else {
                    // Turning stock off clears the terminal serial before toggling.
                    ServerConfig.setTerminalSerial("")
                    toggleStockEnabled()
                }
            }
        }

        // The callback reaches the adapter through the fragment only while a drag is running, so
        // it can be attached before the adapter is assigned below.
        val touchHelper = ItemTouchHelper(CategoryDragCallback(this))
        touchHelper.attachToRecyclerView(binding.recyclerView)
        // The view model gets a mutable copy so CategoryDragCallback can swap entries in it, and
        // this must happen before the adapter below copies it.
        viewModel.categories = CategoriesManager.sortedCategories.toMutableList()
        adapter = CategoryAdapter()
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        refreshVisibility()
        return binding.root
    }

    /**
     * Holds its own copy of the categories, taken from viewModel.categories when it is built and
     * replaced by toggleStockEnabled.
     */
    inner class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
        var categories = viewModel.categories.toMutableList()
        override fun getItemCount(): Int {
            return categories.size
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            val category = categories[position]
            holder.binding.hint = category.name
            holder.binding.isEnabled = true
            // A white or missing color hides the divider.
            if (category.color != null && category.color != "#FFFFFF") {
                holder.binding.divider.visibility = View.VISIBLE
                // Color.parseColor throws on a string it cannot parse, so a category color must be
                // in a form it accepts, such as "#FF0000".
                holder.binding.divider.backgroundTintList = ColorStateList.valueOf(Color.parseColor(category.color))
            } else {
                holder.binding.divider.visibility = View.GONE
            }
            // Only the "ALL_PRODUCTS" category shows the action text.
            if (category.type == "ALL_PRODUCTS") {
                holder.binding.actionText.visibility = View.VISIBLE
            } else {
                holder.binding.actionText.visibility = View.GONE
            }
            // Every bind attaches a new listener tied to this row's category, so a recycled holder
            // opens the category it now shows.
            holder.binding.viewModel = CategoryClickListener(this@CategoriesFragment, category)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ProductSettingItemBinding.inflate(inflater, parent, false)
            return CategoryViewHolder(binding)
        }

        inner class CategoryViewHolder(val binding: ProductSettingItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
