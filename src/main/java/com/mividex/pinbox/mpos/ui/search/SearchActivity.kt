/*
 * Shows a search bar above one content fragment, picked by the SearchType read from the intent
 * extras. Submitted and cleared queries are written to the SearchViewModel's query. Barcode scans
 * start BarcodeScannerActivity with request code 321 for products or 322 for stock. A product scan
 * opens the matching product's details, while a stock scan closes the activity. skipNextResume
 * stops onResume from refocusing the search field right after a scan opens details.
 * onAttachFragment hooks selection callbacks on the list fragments so they open detail fragments.
 */
package com.mividex.pinbox.mpos.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.SearchBarBinding
import app.product.edit.EditMode
import app.product.edit.ProductDetailsFragment
import app.remote.ProductManager
import app.search.ui.SearchProductsFragment
import app.search2.SearchProductsFragment as RegisterProductsFragment
import app.stocksearch.SearchFragment
import app.help2.HelpDetailsFragment
import ui.search.SearchHelpFragment
import viewmodel.SearchViewModel
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar

class SearchActivity : BaseActivity() {
    var searchType: SearchType = SearchType.NONE
    /**
     * Sets the barcode button from the extra, but the PRODUCTS and STOCK types later force it on
     * and HELP forces it off.
     */
    var enableBarcodeScanner: Boolean = false
    /**
     * When true, onCreate starts the scanner right after the content fragment is committed.
     */
    var openBarcodeScanner: Boolean = false

    lateinit var binding: SearchBarBinding

    /**
     * Clears focus from the search field and hides the soft keyboard using the field's window
     * token.
     */
    fun hideKeyboard() = binding.searchBar.findViewById<EditText>(R.id.etxt_search).apply {
        clearFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
        binding.searchBar.findViewById<EditText>(R.id.etxt_search).clearFocus()
    }

    fun requestSearchFocus() {
        binding.searchBar.findViewById<EditText>(R.id.etxt_search)
            .also { et ->
                et.requestFocus()
                // The keyboard request is posted 200 ms after requestFocus, giving focus time to
                // settle first.
                et.postDelayed({
                    // show the soft keyboard once the field has focus
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(et, 0)
                }, 200)
            }
        binding.searchBar.findViewById<EditText>(R.id.etxt_search).requestFocus()
    }

    fun startBarcodeScanner() {
        // NONE scans the same way as PRODUCTS. PRODUCTS_REGISTER and HELP start no scanner, even
        // from a button tap. The request codes link each scan back to its branch in
        // onActivityResult.
        when(searchType) {
            SearchType.NONE, SearchType.PRODUCTS -> {
                Intent(this, BarcodeScannerActivity::class.java).apply {
                    putExtra("barcode_type", "PRODUCTS")
                    startActivityForResult(this, 321)
                }
            }
            SearchType.STOCK -> {
                Intent(this, BarcodeScannerActivity::class.java).apply {
                    putExtra("barcode_type", "STOCK")
                    startActivityForResult(this, 322)
                }
            }
            else -> { }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed scan is ignored, and the search stays as it was.
        if(resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A successful stock scan just closes the search activity.
                322 -> finish()
                321 -> {
                    val eanCode = data?.getStringExtra("eanCode") ?: ""
                    // If no product matches the scanned code, nothing is shown.
                    ProductManager.findByEan(eanCode)?.let {
                        // onActivityResult runs before onResume on return from the scanner, so
                        // setting the flag here stops the focus request that would otherwise raise
                        // the keyboard over the details.
                        skipNextResume = true
                        showFragment(ProductDetailsFragment.newInstance(EditMode.EDIT, it.id, isFromSearch = true), true, false, true)
                    }
                }
            }
        }
    }

    /**
     * Once the default handling has popped a fragment or finished, the search field gets focus
     * again.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        requestSearchFocus()
    }

    /**
     * A one-shot flag: onResume clears it the first time it sees it set.
     */
    var skipNextResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        val svm = ViewModelProvider(this).get(SearchViewModel::class.java)
        intent.extras?.apply {
            // If the key is missing the type is NONE. valueOf throws for any name not in
            // SearchType.
            searchType = SearchType.valueOf(getString("search_type", "NONE"))
            enableBarcodeScanner = getBoolean("enable_barcode_scanner", false)
            openBarcodeScanner = getBoolean("open_barcode_scanner", false)
        }
        binding.setSearchEnabled(isTablet)
        binding.searchBar.setBarcodeEnabled(enableBarcodeScanner)
        binding.searchBar.setOnSearchListener(object : SearchBar.OnSearchListener {

            override fun onSearchSubmitted(query: String) {
                // Publishes the submitted text to the view model. onCleared resets it to an empty
                // string.
                svm.query.value = query
            }

            override fun onTextChanged(text: String) {

            }

            override fun onFocusChanged(isFocused: Boolean) {

            }

            // Tapping the bar's content starts a scan, subject to the searchType rules in
            // startBarcodeScanner.
            override fun onContentClicked() {
                startBarcodeScanner()
            }

            override fun onCleared() {
                svm.query.value = ""
            }

            override fun onBackClicked() {
                onBackPressed()
            }

        })
        // Each type replaces whatever is in fragment_container. NONE leaves the container
        // untouched.
        when(searchType) {
            SearchType.PRODUCTS -> {
                binding.searchBar.setBarcodeEnabled(true)
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, SearchProductsFragment())
                    commit()
                }
            }
            SearchType.PRODUCTS_REGISTER -> {
                binding.searchBar.setBarcodeEnabled(enableBarcodeScanner)
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, RegisterProductsFragment())
                    commit()
                }
            }
            SearchType.STOCK -> {
                binding.searchBar.setBarcodeEnabled(true)
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, SearchFragment())
                    commit()
                }
            }
            SearchType.HELP -> {
                binding.searchBar.setBarcodeEnabled(false)
                binding.searchBar.setPlaceholder(getString(R.string.search_tip_help_contact))
                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_container, SearchHelpFragment())
                    commit()
                }
            }
            else -> { }
        }
        if(openBarcodeScanner) startBarcodeScanner()
    }

    override fun onResume() {
        super.onResume()
        // Skips refocusing exactly once, then normal resumes refocus again.
        if(skipNextResume) {
            skipNextResume = false
            return
        }
        requestSearchFocus()
    }

    override fun onAttachFragment(fragment: Fragment) {
        // When a category is picked, its id opens product details in edit mode, added with the
        // same flags the help details use.
        if(fragment is SearchProductsFragment) {
            fragment.onCategorySelected = { id ->
                hideKeyboard()
                showFragment(ProductDetailsFragment.newInstance(EditMode.EDIT, id, isFromSearch = true), true, true, true)
            }
        }
        if(fragment is SearchHelpFragment) {
            // For help, the keyboard is hidden as soon as the fragment attaches, not when a title
            // is selected.
            hideKeyboard()
            fragment.onTitleSelected = { title, messageId ->
                showFragment(HelpDetailsFragment.newInstance(title, messageId), true, true, true)
            }
        }
    }

}
