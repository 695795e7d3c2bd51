/*
 * Supplies the category pager: each page is a new ProductListFragment whose arguments carry the
 * category id, type and the fromSearch flag. setCategories replaces the whole list and notifies
 * the pager, and getItemPosition makes every existing page be recreated, so the list is the only
 * state and titles and pages follow its order.
 */
package app.settings.products

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.model.Category
import products.ProductListFragment

// behavior 1: only the current fragment is resumed
class CategoryPagerAdapter(fragmentManager: FragmentManager, private val fromSearch: Boolean) : FragmentStatePagerAdapter(fragmentManager, 1) {

    private val categories: MutableList<Category> = ArrayList()

    override fun getCount(): Int {
        return categories.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return categories[position].name
    }

    /**
     * Reads the current list by index, so position must be below getCount.
     */
    override fun getItem(position: Int): Fragment {
        val categoryId = categories[position].id
        val categoryType = categories[position].type
        val args = Bundle()
        args.putInt("categoryId", categoryId)
        args.putBoolean("from_search", fromSearch)
        args.putString("categoryType", categoryType)

        val fragment = ProductListFragment()
        fragment.arguments = args
        return fragment
    }

    fun setCategories(categories: List<Category>) {
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }

    // POSITION_NONE: pages are rebuilt on every data change
    override fun getItemPosition(`object`: Any): Int {
        return -2
    }
}
