/*
 * Builds the product screen. It loads the categories that CategoriesManager returns for the
 * terminal serial and hands them to a ProductsPagerAdapter in type 0, so each page is a product
 * list for one category. Page changes select the matching tab, and the search bar is set to
 * product-register search. onPause clears focus from the search field and hides the keyboard, and
 * onResume moves focus to the container; both rely on binding, which onCreateView sets.
 */
package app.products

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.databinding.TabsBinding3
import app.ui.dispatch.MapInitRunnable
import app.model.Category
import app.remote.CategoriesManager
import app.terminal2.ServerConfig
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.search.SearchType

class ProductsFragment : BaseFragment() {
    lateinit var binding: TabsBinding3
    var categories: List<Category> = ArrayList()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabsBinding3.inflate(inflater, container, false)
        categories = CategoriesManager.getCategoriesExcludingSite(ServerConfig.terminalSerial).toMutableList()
        // The runnable is queued on the current thread's looper, so it runs only after
        // onCreateView has returned.
        Handler().post(MapInitRunnable(this))
        // Type 0 makes the adapter build one ProductsListFragment per category; the child fragment
        // manager makes those pages children of this fragment.
        val adapter = ProductsPagerAdapter(childFragmentManager, categories, 0)
        binding.viewPager.adapter = adapter
        // keeps the category tabs in sync with the visible page
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding.categoryTabs.selectTab(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.searchBar.searchType = SearchType.PRODUCTS_REGISTER
        binding.searchBar.setSearchEnabled(true)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // With no context, as when detached, the keyboard is left alone.
        val activity = context ?: return
        val editText = binding.searchBar.findViewById<EditText>(R.id.etxt_search)
        editText.clearFocus()
        val inputService = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputManager: InputMethodManager = inputService as InputMethodManager
        inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        binding.container.requestFocus()
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
