package app.ui.dispatch

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import app.databinding.CategoryTabsBinding3
import app.databinding.CategoryTabsBinding5
import app.databinding.RecyclerBinding8
import app.databinding.ToolbarBindingBase
import com.mividex.pinbox.mpos.R
import ui.userdetails.UserDetailsFragment
import ui.userdetails.LoadingState as DetailsState
import app.livedata.SingleLiveEvent
import app.model.Product
import products.ProductListFragment
import productlist.ProductListUpdateHandler
import productsearch.ProductSearchFragment
import repository.ProductRepository
import app.stocksearch.SearchFragment
import searchresults.SearchResultsFragment
import app.settings.site.SiteDetailsFragment
import app.settings.site.LoadingState as SiteState
import state.SaveState
import stock.StockAdapter
import stock.StockFragment
import stock.StockUpdateHandler
import util.UiUtils

/**
 * Shared callback that runs the handler selected by [kind],
 * using [first] and [second] as the targets that handler works on.
 */
class ActionDispatcher private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
) : n.a_2<Any?, Any?>, f4.a_2.a_3<Any?>, k8.a_2.a_3<Any?>, Observer<Any?>, PopupMenu.OnMenuItemClickListener {

    /**
     * Each constructor fixes kind and the order of first and second, and the handlers cast both
     * back by that order. Adding a kind means adding a matching branch, or it falls through to an
     * else branch.
     */
    constructor(fragment: SiteDetailsFragment, binding: RecyclerBinding8) : this(9, fragment, binding)

    constructor(owner: d4.i_2, items: Iterable<*>) : this(1, owner, items)

    constructor(event: SingleLiveEvent<*>, observer: Observer<*>) : this(4, event, observer)

    constructor(fragment: UserDetailsFragment, binding: ToolbarBindingBase) : this(10, fragment, binding)

    constructor(fragment: StockFragment, adapter: StockAdapter) : this(11, fragment, adapter)

    constructor(firstHandler: k8.a_2.a_3<*>, secondHandler: k8.a_2.a_3<*>) : this(2, firstHandler, secondHandler)

    constructor(product: Product, fragment: ProductListFragment) : this(5, product, fragment)

    constructor(product: Product, fragment: StockFragment) : this(12, product, fragment)

    constructor(source: s5.h_2<*>, result: t7.w_2) : this(3, source, result)

    constructor(binding: CategoryTabsBinding3, fragment: SearchFragment) : this(6, binding, fragment)

    constructor(binding: CategoryTabsBinding3, fragment: SearchResultsFragment) : this(7, binding, fragment)

    constructor(binding: CategoryTabsBinding5, fragment: ProductSearchFragment) : this(8, binding, fragment)

    override fun a(): Any? {
        val owner = (first as d4.i_2)
        val items = (second as Iterable<Nothing>)
        owner.c.n(items)
        return null
    }

    override fun b(database: Any?): Any? {
        val statement = first as a1.j_2.b_2
        val function = second as n.a_2<Any?, Any?>
        val query = (database as d1.a_2).compileStatement(statement.a)
        var index = 0
        while (index < statement.b.size) {
            // The post-increment makes binding positions 1-based, as the statement API expects:
            // with three arguments, statement.b[0] is bound at position 1 and statement.b[2] at
            // position 3.
            val argument = statement.b[index++]
            when (argument) {
                null -> query.bindNull(index)
                is Long -> query.bindLong(index, argument)
                is Double -> query.bindDouble(index, argument)
                is String -> query.bindString(index, argument)
                is ByteArray -> query.bindBlob(index, argument)
            }
        }
        // The bound statement goes to the wrapped function, and its result is returned unchanged.
        return function.b(query)
    }

    override fun c(mvc: k8.b_2<Any?>) {
        val firstHandler = (first as k8.a_2.a_3<Any?>)
        val secondHandler = (second as k8.a_2.a_3<Any?>)
        // Both handlers get the same value, the first handler always before the second.
        firstHandler.c(mvc)
        secondHandler.c(mvc)
    }

    fun deliver(error: Exception?) {
        val source = first as s5.h_2<Any?>
        val result = second as t7.w_2
        // Only one of the two callbacks runs: the error path whenever an error is present,
        // otherwise the result path.
        return if (error != null) source.a(error) else source.b(result)
    }

    override fun onChanged(target: Any?) {
        // Kinds 4 and 6 to 10 have their own branches here. Every other kind, including 11, takes
        // the stock save branch.
        when (kind) {
            4 -> {
                val event = first as SingleLiveEvent<*>
                val observer = second as Observer<Any?>
                // forward each pending value only once
                if (event.stale.compareAndSet(true, false)) {
                    observer.onChanged(target)
                }
            }
            6 -> {
                val binding = first as CategoryTabsBinding3
                val fragment = second as SearchFragment
                val s = target as String?
                if (s.isNullOrEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                } else {
                    val list = fragment.viewModel.search(s)
                    fragment.searchAdapter.setItems(fragment.viewModel.search(s))
                    binding.recyclerView.visibility = View.VISIBLE
                    // The header shows only when a non-empty query found nothing, so it works as
                    // the empty-result view.
                    if (list.isNotEmpty()) {
                        binding.header.visibility = View.GONE
                    } else {
                        binding.header.visibility = View.VISIBLE
                    }
                }
            }
            7 -> {
                val binding = first as CategoryTabsBinding3
                val fragment = second as SearchResultsFragment
                val s = target as String?
                if (s.isNullOrEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                } else {
                    val list = fragment.searchViewModel.search(s)
                    fragment.searchAdapter.setItems(fragment.searchViewModel.search(s))
                    binding.recyclerView.visibility = View.VISIBLE
                    if (list.isNotEmpty()) {
                        binding.header.visibility = View.GONE
                    } else {
                        binding.header.visibility = View.VISIBLE
                    }
                }
            }
            8 -> {
                val binding = first as CategoryTabsBinding5
                val fragment = second as ProductSearchFragment
                val s = target as String?
                if (s.isNullOrEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                } else {
                    val list = fragment.viewModel.searchProducts(-1, s)
                    val adapter = fragment.searchAdapter
                    // Selections are cleared together with the items so none of them point at rows
                    // from the previous result.
                    adapter.selected.clear()
                    adapter.items.clear()
                    adapter.items.addAll(list)
                    adapter.notifyDataSetChanged()
                    binding.recyclerView.visibility = View.VISIBLE
                    if (list.isNotEmpty()) {
                        binding.header.visibility = View.GONE
                    } else {
                        binding.header.visibility = View.VISIBLE
                    }
                }
            }
            9 -> {
                val fragment = first as SiteDetailsFragment
                val binding = second as RecyclerBinding8
                when (target as SiteState?) {
                    SiteState.LOADING -> {
                        // The dialog is optional. With no dialog, loading shows nothing.
                        fragment.loadingDialog?.show()
                    }
                    SiteState.LOADING_DONE -> {
                        fragment.loadingDialog?.dismiss()
                        val context = fragment.context
                        // Focus is cleared before the keyboard is hidden, so the field cannot
                        // reopen it while the screen closes.
                        val editText = binding.headerBar.input
                        /* dismiss focus and keyboard */
                        editText.clearFocus()
                        // Context is null once the fragment is detached. The keyboard step is then
                        // skipped, but back navigation still runs.
                        if (context != null) {
                            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(editText.windowToken, 0)
                        }
                        // Leaving the screen comes last, after the dialog and keyboard are gone.
                        fragment.activity?.onBackPressed()
                    }
                    else -> {}
                }
            }
            10 -> {
                val fragment = first as UserDetailsFragment
                val binding = second as ToolbarBindingBase
                when (target as DetailsState?) {
                    DetailsState.LOADING_DONE -> {
                        fragment.dialog?.dismiss()
                        val context = fragment.context
                        val editText = binding.root
                        /* dismiss focus and keyboard */
                        editText.clearFocus()
                        if (context != null) {
                            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(editText.windowToken, 0)
                        }
                        // This runs only on FINISHED. ERROR stays on the screen and reports the
                        // failure with a dialog.
                        fragment.parentFragmentManager.popBackStack()
                    }
                    DetailsState.LOADING -> {
                        fragment.dialog?.show()
                    }
                    DetailsState.ERROR -> {
                        fragment.dialog?.dismiss()
                        // The keyboard is hidden before the error dialog so it does not cover the
                        // message.
                        UiUtils.Companion.hideKeyboard(fragment.context, binding.root)
                        UiUtils.Companion.showDialog(
                            fragment.context,
                            fragment.getString(R.string.error),
                            fragment.getString(R.string.error_generic),
                            fragment.getString(R.string.action_ok),
                        )
                    }
                    else -> {}
                }
            }
            else -> {
                val fragment = first as StockFragment
                val adapter = second as StockAdapter
                when (target as SaveState?) {
                    SaveState.LOADING -> {
                        fragment.loadingDialog?.show()
                    }
                    SaveState.FINISHED -> {
                        fragment.loadingDialog?.dismiss()
                        // The list is redrawn only after a successful save. ERROR only dismisses
                        // the dialog and shows a message.
                        adapter.notifyDataSetChanged()
                    }
                    SaveState.ERROR -> {
                        fragment.loadingDialog?.dismiss()
                        UiUtils.Companion.showDialog(
                            fragment.context,
                            fragment.getString(R.string.dialog_settings_saving_product_failed),
                            fragment.getString(R.string.dialog_settings_saving_product_failed_message),
                            fragment.getString(R.string.dialog_settings_saving_product_failed_button),
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Kind 5 handles the product list menu. Every other kind, meant for 12, treats second as a
        // StockFragment.
        when (kind) {
            5 -> {
                val product = first as Product
                val fragment = second as ProductListFragment
                when (item.itemId) {
                    R.id.action_hide_product -> {
                        // The flag is changed on the local product first, and the updated object
                        // is what gets passed to the repository.
                        product.setVisible(false)
                        ProductRepository.instance.updateProduct(
                            product,
                            ProductListUpdateHandler(fragment.viewModel),
                        )
                    }
                    R.id.action_show_product -> {
                        product.setVisible(true)
                        ProductRepository.instance.updateProduct(
                            product,
                            ProductListUpdateHandler(fragment.viewModel),
                        )
                    }
                }
            }
            else -> {
                val product = first as Product
                val fragment = second as StockFragment
                when (item.itemId) {
                    R.id.action_hide_product -> {
                        product.setVisible(false)
                        // The update is sent only when the fragment has a stock view model. The
                        // local flag is changed in either case.
                        fragment.stockViewModel?.also { vm ->
                            ProductRepository.instance.updateProduct(
                                product,
                                StockUpdateHandler(vm),
                            )
                        }
                    }
                    R.id.action_show_product -> {
                        product.setVisible(true)
                        fragment.stockViewModel?.also { vm ->
                            ProductRepository.instance.updateProduct(
                                product,
                                StockUpdateHandler(vm),
                            )
                        }
                    }
                }
            }
        }

        // Every menu item counts as handled, including ids that neither branch matches.
        return true
    }
}
