/*
 * Fragment page listing the products of one category for stock editing. onCreate reads the
 * category id and type from the arguments. onCreateView asks the activity-scoped StockViewModel
 * for the matching products once and binds them to a ProductStockAdapter. A tap on a product opens
 * EditStockSheet for its id.
 */
package app.stock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.databinding.ListContentBinding
import app.products.ProductsListFragment
import com.mividex.pinbox.mpos.R
import stockedit.EditStockSheet

/**
 * One category page of the stock screens: the category's products at the current stock site,
 * each with its stock quantity to edit.
 */
class StockListFragment : BaseFragment() {

    private lateinit var binding: ListContentBinding
    /**
     * -1 stays when the arguments hold no id.
     */
    private var categoryId = -1
    private var categoryType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryId = it.getInt(ProductsListFragment.ARG_CATEGORY_ID, -1)
            // The template turns a missing type into the text "null", so the ALL_PRODUCTS check
            // simply fails instead of throwing.
            categoryType = "${it.getString(ProductsListFragment.ARG_CATEGORY_TYPE)}"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stock_products, container, false)
        // Shared with the activity, so every page and the edit sheet save into the same pending stock.
        val stockViewModel = ViewModelProvider(requireActivity()).get(StockViewModel::class.java)

        // The ALL_PRODUCTS pseudo category lists every product of the stock site, like id -1.
        val products = stockViewModel.searchProducts(
            if (categoryType == "ALL_PRODUCTS") -1 else categoryId, "")
        // The empty-state text shows only when the search found no product.
        binding.textView.visibility = if (products.isEmpty()) View.VISIBLE else View.GONE

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The product list is searched once per created view; the adapter's second callback
        // argument is ignored.
        binding.recyclerView.adapter = ProductStockAdapter(products, stockViewModel) { product, _ ->
            EditStockSheet.newInstance(product.id).show(parentFragmentManager, "bottom_sheet_edit_stock")
        }
        return binding.root
    }
}
