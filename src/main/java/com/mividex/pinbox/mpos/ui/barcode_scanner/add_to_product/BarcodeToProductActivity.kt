package com.mividex.pinbox.mpos.ui.barcode_scanner.add_to_product

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.f0_2
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cf.i_2
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.CategoryTabsBinding
import app.ui2.DialogUtils
import app.input.ClickHandler
import app.viewmodel2.BooleanCallback
import app.model.Category
import app.productselect.BarcodeLookupCallback
import app.productselect.BarcodeViewModel
import app.productselect.ChooseProductFragment
import app.remote.CategoriesManager
import app.remote.ProductManager
import app.terminal2.ServerConfig

/**
 * Lets the user attach the scanned barcode to an existing product, browsing products through one
 * tab per category.
 */
class BarcodeToProductActivity : BaseActivity(), ChooseProductFragment.OnProductSelectedListener {

    companion object {
        val DEFAULT_CODE = 0
    }

    var ean = ""
    lateinit var binding: CategoryTabsBinding
    lateinit var productViewModel: BarcodeViewModel
    var loadingDialog: AlertDialog? = null

    var categories: MutableList<Category> = ArrayList()

    fun showSavingFailedDialog() {
        DialogUtils.showAlertDialog(this, getString(R.string.dialog_settings_saving_favorite_failed),
                getString(R.string.dialog_settings_saving_favorite_failed_message),
                getString(R.string.dialog_settings_saving_favorite_failed_button),
                callback = object : BooleanCallback {
                    // Any answer to the dialog ends the activity; the result value is ignored.
                    override fun onResult(result: Boolean) {
                        setResult(DEFAULT_CODE)
                        finish()
                    }
                })
    }

    /**
     * An id that no longer resolves to a product is reported as a save failure, which then closes
     * the screen with DEFAULT_CODE.
     */
    override fun onProductSelected(id: Int) {
        val product = ProductManager.instance.findById(id) ?: run {
            showSavingFailedDialog()
            return
        }

        // The warning text differs depending on whether the product already carries a barcode.
        DialogUtils.showAlertDialog(this,
                getString(R.string.choose_product_warning_title),
                if (product.ean.isNullOrEmpty())
                    getString(R.string.choose_product_warning_description)
                else
                    getString(R.string.choose_product_warning_present_description),
                getString(R.string.choose_product_warning_confirm),
                getString(R.string.cancel),
                callback = BarcodeLookupCallback(product, this@BarcodeToProductActivity))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_barcode_to_product)
        productViewModel = ViewModelProvider(this).get(BarcodeViewModel::class.java)

        binding.toolbar.setNavigationOnClickListener(ClickHandler(this))
        loadingDialog = DialogUtils.showLoadingDialog(this)

        // A missing "ean" extra leaves ean as an empty string rather than null.
        ean = intent.getStringExtra("ean") ?: ""
        // Cleared before refilling so the list never accumulates duplicates if onCreate runs again
        // on this instance.
        categories.clear()
        categories.addAll(i_2.d0(CategoriesManager.getCategoriesExcludingSite(ServerConfig.terminalSerial)))

        // Tabs are given the list before the pager is wired up, so both read the same categories
        // and indices.
        binding.categoryTabs.setCategories(categories, isTablet)

        // Set the categoryTabs view's ViewPager.
        val viewPager = binding.viewPager
        binding.categoryTabs.viewPager = viewPager

        // The adapter reads categories live, so page count and titles follow any later change to
        // that list.
        val adapter = CategoryPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter

        // Set a PageChangeListener to ensure that the active tab will
        // be in sync with the ViewPager
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Keeps the highlighted tab in step when the user swipes between pages.
            override fun onPageSelected(position: Int) {
                // Forward the new page to the categoryTabs view
                binding.categoryTabs.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Fragments recreated by the framework after a configuration change are reattached here, so
     * the selection listener is restored for them too.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is ChooseProductFragment) {
            fragment.listener = this
        }
    }

    // Behavior 1: only the current fragment is resumed
    inner class CategoryPagerAdapter(fm: FragmentManager) : f0_2(fm, 1) {
        /**
         * Zero categories yields an empty pager with no fragments.
         */
        override fun getCount() = categories.size

        override fun getItem(position: Int): Fragment {
            // Each page receives only its category id; the fragment loads its own products.
            val bundle = androidx.media.b_2.a("category_id", categories[position].id)
            val fragment = ChooseProductFragment()
            fragment.arguments = bundle
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence = categories[position].name
    }
}
