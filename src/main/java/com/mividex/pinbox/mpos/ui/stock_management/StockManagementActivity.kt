/*
 * Shows stock by category for the selected site in a ViewPager whose category tabs stay in step
 * with it. Users can switch sites, pull to refresh, trigger a stock update, and edit one product's
 * stock from a scanned EAN. The selected site lives in StockManager.siteId. Changing it through
 * onExportSelected reloads the shared category list and refreshes the pager. onCreate starts a
 * stock fetch into StockViewModel, whose LiveData StockEventListener observes. The activity
 * registers itself in ListenerRegistry under its hash code and unregisters in onDestroy. onString
 * takes an EAN and opens an EditStockSheet for the matching product.
 */
package com.mividex.pinbox.mpos.ui.stock_management

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.viewmodel2.StringCallback
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.search.SearchType
import com.mividex.pinbox.mpos.ui.whats_new.WhatsNewActivity
import app.databinding.HomeScreenBinding
import app.ui2.DialogUtils
import app.export.ExportListener
import app.export.ReportType
import app.base.ClickListener
import app.model.Category
import app.model.Product
import app.model.Stock
import prefs.PreferencesHelper
import app.products.ProductsPagerAdapter
import app.remote.CategoriesManager
import app.remote.ListenerRegistry
import app.remote.ProductManager
import app.remote.SiteCache
import app.remote.StockManager
import app.stock.CallbackInvoker
import app.stock.StockCleanupListener
import stock.StockClickListener
import stock.StockEventListener
import app.stock.StockLoadedHandler
import app.stock.StockViewModel
import stockedit.EditStockSheet
import app.terminal2.ServerConfig
class StockManagementActivity : BaseActivity(), ExportListener, StringCallback {

    companion object {
        const val INITIAL_POSITION = 0
    }

    lateinit var binding: HomeScreenBinding

    lateinit var viewModel: StockViewModel

    /**
     * Assigned in onCreate. onResume and onExportSelected call notifyDataSetChanged on it, so
     * neither may run before onCreate.
     */
    lateinit var adapter: ProductsPagerAdapter

    /**
     * The same list instance is handed to both the tabs and the pager adapter. reloadItems
     * therefore changes it in place instead of replacing it, and callers must notify the adapter
     * afterwards.
     */
    var items: MutableList<Category> = mutableListOf()

    /**
     * Stays null until onCreate finds the view, so until then updateSiteName does nothing.
     */
    var siteNameView: TextView? = null

    fun reloadItems() {
        items.clear()
        // The list is rebuilt from CategoriesManager for whatever StockManager.siteId holds at the
        // moment of the call.
        items.addAll(CategoriesManager.getCategoriesExcludingSite(StockManager.siteId).toList())
    }

    fun updateSiteName() {
        siteNameView?.let {
            val site = SiteCache.getSiteById(StockManager.siteId)
            // An unknown site id shows empty text rather than the old name.
            val siteName = site?.displayName ?: ""
            it.text = siteName
        }
    }

    override fun onExportSelected(reportType: ReportType, position: Int) {
        if (reportType == ReportType.SITES) {
            // The position indexes viewModel.getStockLocations(), so that list must be in the same
            // order as the one the user picked from. The chosen location's externalId becomes the
            // site id, and then the name, the categories and the pages refresh, in that order.
            val localId: String = viewModel.getStockLocations()[position].externalId
            StockManager.setSiteId(localId)
            updateSiteName()
            reloadItems()
            adapter.notifyDataSetChanged()
        } else if (reportType == ReportType.STOCK) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_management)

        viewModel = ViewModelProvider(this).get(StockViewModel::class.java)

        // A non-empty terminal serial replaces the site id before any of the code below reads it.
        if (!ServerConfig.getTerminalSerial().isNullOrEmpty()) {
            StockManager.setSiteId(ServerConfig.getTerminalSerial())
        }

        binding.toolbar.setNavigationOnClickListener(StockClickListener(this, INITIAL_POSITION))

        val action = binding.toolbar.menu.findItem(R.id.action_select_site)

        (action.actionView as LinearLayout).run {
            // The site selector appears only with more than one stock location; with exactly one
            // it is hidden.
            visibility = if (viewModel.getStockLocations().size > 1) View.VISIBLE else View.GONE

            siteNameView = findViewById<TextView>(R.id.site_name)

            updateSiteName()
            setOnClickListener(StockClickListener(this@StockManagementActivity, 2))
        }

        reloadItems()

        // The tabs and the adapter share items. The page listener below selects the matching tab
        // when a page is selected.
        binding.categoryTabs.setCategories(items, isTablet)
        binding.categoryTabs.setViewPager(binding.viewPager)
        adapter = ProductsPagerAdapter(
            supportFragmentManager, items,
            2
        )
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding.categoryTabs.selectTab(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.searchBar.setSearchType(SearchType.STOCK)
        binding.searchBar.setSearchEnabled(true)

        binding.categoryButton.setClickListener(object : ClickListener {
            override fun onClick() {
                // The update button hides itself and the progress bar appears while the update
                // runs.
                binding.categoryButton.root.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
                // Header and progress are swapped before the update starts; StockCleanupListener
                // is told the result in the callback when the update finishes.
                StockManager.updateStock(StockManager.siteId,
                    CallbackInvoker({ success -> StockCleanupListener(this@StockManagementActivity).onResult(success) }))
            }
        })

        val preferences = PreferencesHelper.preferences(App.appContext())
        // The delete notice stays visible until "understood_stock_delete" has been stored as true.
        binding.contentLayout.visibility =
            if (preferences.getBoolean("understood_stock_delete", false)) View.GONE else View.VISIBLE

        binding.titleView.setOnClickListener(StockClickListener(this, 1))

        viewModel.stockLiveData.observe(this, StockEventListener(this, INITIAL_POSITION))

        binding.refreshLayout.setOnRefreshListener(StockEventListener(this, 1))
        // The refresh indicator is shown before the fetch starts. StockLoadedHandler passes the
        // fetched stock into the view model, and the observer above reacts to it.
        binding.refreshLayout.setRefreshing(true)
        StockManager.fetchStock(StockLoadedHandler(viewModel))

        // onDestroy unregisters with the same hashCode() key, which keeps registration and removal
        // paired for this instance.
        ListenerRegistry.register(hashCode(), this)

        val imageId = R.drawable.image_new_stock_scanner
        val title = getString(R.string.whats_new_stock_scanner_title)
        val message = getString(R.string.whats_new_stock_scanner_message)
        // The flag is written before the "what's new" screen starts, so the screen appears only
        // once across launches.
        if (!PreferencesHelper.preferences(App.appContext()).getBoolean(
                "whats_new_stock", false)) {
            val editor = PreferencesHelper.preferences(App.appContext()).edit()
            editor.putBoolean("whats_new_stock", true)
            editor.apply()

            val intent = Intent(this, WhatsNewActivity::class.java).apply {
                putExtra("image_id", imageId)
                putExtra("title", title)
                putExtra("message", message)
            }
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ListenerRegistry.unregister(hashCode())
    }

    override fun onResume() {
        super.onResume()
        // Redraws the pages on each return to this screen, so stock changed elsewhere is shown.
        adapter.notifyDataSetChanged()
    }

    override fun onString(ean: String) {
        // The scan runs through all products for the current site. If several products share the
        // EAN the last one wins, and if none match, nothing happens.
        val products = ProductManager.getProductsForSite(StockManager.siteId, false)

        var foundProduct: Product? = null
        products.forEach {

            if (it.ean == ean) {
                foundProduct = it
            }
        }

        // Products with isUsesUnit set get an alert instead of the editor.
        foundProduct?.let { product ->
            if (product.isUsesUnit) {
                // Show alert dialog that the product does not use stock
                val title = getString(R.string.stock_not_available_for_product_title)
                val message = getString(R.string.stock_not_available_for_product_message)
                val okText = getString(R.string.stock_not_available_for_product_button)
                val cancelText = getString(R.string.cancel)
                DialogUtils.showAlertDialog(this, title, message, okText, cancelText)
            } else {
                // With no stock record yet, a new Stock for this product and site is built with
                // both numeric fields set to 0, so the sheet always has something to edit.
                val stock: Stock? = StockManager.findStock(StockManager.siteId, product.id)

                val bottomSheet = EditStockSheet().apply {
                    setStock(
                        if (stock != null)
                            stock
                        else
                            Stock(product.id,
                                StockManager.siteId, 0, 0)
                    )
                    setListener(this@StockManagementActivity)
                }
                bottomSheet.show(supportFragmentManager, "bottom_sheet_edit_stock")
            }
        }
    }
}
