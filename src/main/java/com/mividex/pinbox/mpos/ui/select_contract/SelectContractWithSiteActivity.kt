/*
 * Shows a list for choosing where to work: sites grouped by contract when
 * CatalogHelper.hasStockEnabled is set, or the plain contract groups otherwise. The site list is
 * scanned once to record where each contract's run of sites begins, and those start positions go
 * to the site adapter with the sites. The up/menu item closes the screen, while the back button is
 * swallowed.
 */
package com.mividex.pinbox.mpos.ui.select_contract

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.RecyclerBinding3
import app.remote.CatalogHelper
import app.selection.ContractAdapter
import app.selection.SiteAdapter

class SelectContractWithSiteActivity : BaseActivity() {
    lateinit var binding: RecyclerBinding3
    var isGrouped = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requiresAuth = false

        supportActionBar?.title = getString(R.string.choose_site)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_contract)

        val contracts = CatalogHelper.groups
        val sites = CatalogHelper.collectProducts()
        isGrouped = CatalogHelper.hasStockEnabled
        val contractIndices = mutableListOf<Int>()

        // Remember the position of the first site of every contract
        var lastContract = ""
        // Only a change from the previous site's contract adds an index, so contracts A, A, B, B,
        // A give indices 0, 2 and 4, and a contract that reappears gets a new start.
        sites.forEachIndexed { index, site ->
            if (lastContract != site.contract) {
                lastContract = site.contract
                contractIndices.add(index)
            }
        }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The flag read from CatalogHelper picks the adapter; the index list is built in both
        // cases but only the site adapter uses it.
        val adapter = if (isGrouped) {
            SiteAdapter(this, contractIndices, sites)
        } else {
            ContractAdapter(this, contracts)
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        // Prevent user from going back here
    }
}
