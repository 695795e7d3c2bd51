/*
 * Shows revenue as pages for the current month and the twelve before it, and swaps them for a
 * transaction search list while search mode is on. Typed text goes to RevenueViewModel.search, and
 * its transactions LiveData feeds the result adapter and the hint text. From onCreate to onDestroy
 * the fragment is an OrdersManager listener under its hashCode. While registered, fire() refreshes
 * the filter badge, reruns an active search and reloads the month pages that are not shown.
 */
package revenue

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar
import app.terminal2.ServerConfig
import app.databinding.ListScreenBinding
import logging.ErrorReporter
import app.model.User
import app.model.UserRole
import app.payment.ui.SyncClickListener
import app.remote.CurrentUserHolder
import app.remote.OrdersManager
import app.revenue.RevenueMonthFragment
import app.viewmodel2.Trigger
import java.util.Calendar

class RevenueFragment : Fragment(), Trigger {

    lateinit var binding : ListScreenBinding
    lateinit var viewModel : RevenueViewModel
    lateinit var adapter : MonthPagerAdapter
    private lateinit var searchAdapter : SearchResultAdapter
    var searchActive = false
    /**
     * Optional date argument in the view model's yyyy-MM-dd form; empty means no month is
     * preselected.
     */
    private var selectedDate = ""

    /**
     * Switches between the pager and the search layout and always hides the spinner, so a caller
     * that wants the spinner must show it afterwards, as onTextChanged does.
     */
    private fun setSearchMode(active : Boolean){
        searchActive = active
        binding.viewPager.setVisibility(if (active) View.GONE else View.VISIBLE)
        binding.searchLayout.setVisibility(if (active) View.VISIBLE else View.GONE)
        binding.searchProgress.setVisibility(View.GONE)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept from creation until onDestroy, keyed by hashCode so that onDestroy can unregister
        // with the same key.
        OrdersManager.registerListener(hashCode(), this)
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(RevenueViewModel::class.java)

        val args = arguments
        if(args != null) {
            selectedDate = args.getString("date", "")
        }

        binding.toolbar.setNavigationOnClickListener(RevenueClick(this, 0))
        // When ServerConfig.logging is true, the unavailable view replaces the pager and no menu
        // is inflated, so the export lookup below finds nothing and the safe call skips it.
        if(ServerConfig.logging){
            binding.unavailableView.setVisibility(View.VISIBLE)
            binding.viewPager.setVisibility(View.GONE)
        } else {
            binding.unavailableView.setVisibility(View.GONE)
            binding.viewPager.setVisibility(View.VISIBLE)
            binding.toolbar.inflateMenu(R.menu.menu_revenue)
            binding.toolbar.setOnMenuItemClickListener(RevenueMenuClick(this, 0))
        }

        // With no current user a default User is used, and export is visible only for the four
        // roles listed.
        val user = CurrentUserHolder.currentUser ?: User()
        val role = UserRole.fromName(user.userRole)
        binding.toolbar.menu.findItem(R.id.action_export)?.setVisible(
            role === UserRole.CONTRACT_OWNER || role === UserRole.ADMINISTRATOR || role === UserRole.USER_PLUS ||
            role === UserRole.FINANCE)

        val fm = childFragmentManager
        adapter = MonthPagerAdapter(fm)
        binding.viewPager.adapter = adapter
        // Tab titles come from getPageTitle, which also sets viewModel.selectedPage for the month
        // matching selectedDate, so this must run before the current item is restored at the end
        // of this method.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        val baseActivity = activity as BaseActivity
        searchAdapter = SearchResultAdapter(baseActivity)
        binding.searchResults.layoutManager = LinearLayoutManager(context)
        binding.searchResults.adapter = searchAdapter
        binding.badge.badgeLayout.setOnClickListener(RevenueClick(this, 1))
        binding.badge.syncButton.setOnClickListener(SyncClickListener.CLEAR_ALL)
        binding.searchTransaction.setOnSearchListener(object : SearchBar.OnSearchListener {
            override fun onContentClicked() {}
            // Gaining focus enters search mode and shows the hint only for an empty term, with the
            // no-results text when a term has found nothing. Losing focus leaves search mode only
            // if both the term and the results are empty.
            override fun onFocusChanged(hasFocus : Boolean) {
                if(hasFocus) {
                    setSearchMode(true)
                    updateSearchState(binding.searchTransaction.searchTerm.isEmpty(),
                        binding.searchTransaction.searchTerm.isNotEmpty() && searchAdapter.getItemCount() == 0)
                } else {
                    setSearchMode(binding.searchTransaction.searchTerm.isNotEmpty() || searchAdapter.getItemCount() != 0)
                }
            }

            // Each change hides the hint, shows the spinner and starts a new search; the observer
            // below hides the spinner when results arrive.
            override fun onTextChanged(term : String) {
                setSearchMode(true)
                updateSearchState(false, true)
                binding.searchProgress.setVisibility(View.VISIBLE)
                viewModel.search(term)
            }

            override fun onSearchSubmitted(query : String) {}
            override fun onCleared() {
                clearSearch()
            }

            override fun onBackClicked() {}
        })

        // Results for an empty query are flagged to the adapter; the hint returns only for an
        // empty query and reads as no results when the list is empty.
        viewModel.transactions.observe(viewLifecycleOwner) {
            searchAdapter.setResults(it ?: emptyList(), viewModel.searchQuery.isEmpty())
            binding.searchProgress.setVisibility(View.GONE)
            updateSearchState(viewModel.searchQuery.isEmpty(), it.isEmpty())
        }

        updateBadge()

        // Reopens search mode when the view model kept results from before the view was recreated.
        if(!viewModel.transactions.value.isNullOrEmpty() && viewModel.transactions.value!!.isNotEmpty()) {
            setSearchMode(true)
        }

        binding.header.addOnOffsetChangedListener(BindingHintSetter(this))
        binding.viewPager.currentItem = viewModel.selectedPage
        return binding.root
    }

    override fun onDestroy() {
        OrdersManager.unregisterListener(hashCode())
        super.onDestroy()
    }

    /**
     * Clears focus and hides the keyboard when leaving; the !! requires the search bar to contain
     * the etxt_search field.
     */
    override fun onPause() {
        super.onPause()
        val context = context
        val searchBar = binding.searchTransaction.findViewById<EditText>(R.id.etxt_search)!!
        searchBar.clearFocus()
        if(context != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(searchBar.windowToken, 0)
        }
    }

    /**
     * Trigger callback from the OrdersManager registration; the search is rerun only while a query
     * is active.
     */
    override fun fire() {
        updateBadge()
        if(viewModel.searchQuery.isNotEmpty()) {
            binding.searchProgress.setVisibility(View.VISIBLE)
            viewModel.search(viewModel.searchQuery)
        }

        // Iterate over a copy, pages may be destroyed while refreshing
        for((position, fragment) in adapter.pages.toMap()) {
            // The visible page is skipped; each other live month page reloads, and a failure in
            // one is reported without stopping the rest.
            if(position != binding.viewPager.currentItem && fragment is RevenueMonthFragment) {
                try {
                    fragment.loadRevenue()
                } catch(ex : Exception) {
                    ErrorReporter.report(ex, "Error while requesting data refresh: ${ex.message}")
                }
            }
        }
    }

    private fun updateBadge() {
        val count = OrdersManager.countActiveFilters()
        if(count == 0) {
            binding.badge.badgeLayout.setVisibility(View.GONE)
        } else {
            binding.badge.badgeLayout.setVisibility(View.VISIBLE)
            binding.badge.badgeText.text = Integer.toString(count)
        }
    }

    /**
     * Empties the query and clears the retained list in place, which does not notify observers, so
     * the adapter is emptied directly as well.
     */
    fun clearSearch() {
        setSearchMode(false)
        viewModel.searchQuery = ""
        val transactions = viewModel.transactions.value
        if(transactions != null) {
            transactions.clear()
        }

        searchAdapter.setResults(listOf(), true)
        val context = context
        val searchBar = binding.searchTransaction.findViewById<EditText>(R.id.etxt_search)!!
        searchBar.clearFocus()
        if(context != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(searchBar.windowToken, 0)
        }
    }

    private fun updateSearchState(initial : Boolean, noResults : Boolean) {
        binding.searchDescription.setVisibility(if (initial) View.VISIBLE else View.GONE)
        binding.searchDescription.text = getString(if (noResults) R.string.search_transactions_no_results else
            R.string.search_transactions_desciption)
    }

    /**
     * Page 0 is the current month and page n is n months back; behavior flag 1 is the library's
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
     */
    inner class MonthPagerAdapter(fm : FragmentManager) : androidx.fragment.app.FragmentStatePagerAdapter(fm, 1) {

        val months = listOf(
            R.string.month_jan, R.string.month_feb, R.string.month_mar, R.string.month_apr,
            R.string.month_may, R.string.month_jun, R.string.month_jul, R.string.month_aug,
            R.string.month_sep, R.string.month_oct, R.string.month_nov, R.string.month_dec)
        /**
         * Maps each position to its page object while that page is instantiated; instantiateItem
         * and destroyItem keep it in step.
         */
        val pages = HashMap<Int, Any>()

        /**
         * Month and year are both taken n months back from now, so the year rolls over: with the
         * current month at index 1, position 2 gives month index 11 of the previous year.
         */
        override fun getItem(position: Int) : Fragment {
            val month = getAdapterMonth(position)
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -position)
            val instance = calendar.get(Calendar.YEAR)

            val data = Bundle()
            data.putInt("month", month)
            data.putInt("year", instance)
            val fragment = RevenueMonthFragment()
            fragment.setArguments(data)
            return fragment
        }

        override fun getCount() : Int {
            return 13
        }

        override fun destroyItem(container : ViewGroup, position : Int, item : Any) {
            pages.remove(position)
            super.destroyItem(container, position, item)
        }

        override fun getPageTitle(position : Int) : CharSequence {
            return getString(months[getAdapterMonth(position)])
        }

        override fun instantiateItem(container : ViewGroup, position : Int) : Any {
            val item = super.instantiateItem(container, position)
            pages[position] = item
            return item
        }

        // Also remembers the page whose month matches the selected date
        private fun getAdapterMonth(position : Int) : Int {
            // Only year and month are compared, so any day in a month selects the same page;
            // selectedDate must parse with the view model's yyyy-MM-dd format.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -position)
            val date = if(selectedDate.isEmpty()) null else viewModel.dateFormat.parse(selectedDate)
            if(date != null) {
                val c1 = Calendar.getInstance()
                c1.setTime(date)
                val c2 = Calendar.getInstance()
                c2.setTime(calendar.time)
                if(c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                    c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)) {
                    viewModel.selectedPage = position
                }
            }

            return calendar.get(Calendar.MONTH)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
