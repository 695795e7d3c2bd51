/*
 * A FragmentStatePagerAdapter whose type chooses the page kind. Type 0 gives a
 * ProductsListFragment per category, with site id, category id and type as arguments. Type 1 gives
 * a LedgerDetailsFragment per entry, and any other value gives a StockListFragment. The
 * three-argument constructor resumes only the visible page. The one-argument constructor fixes
 * type 1 with an empty list and the user-visible-hint behavior. Page count and titles come from
 * categories in every type.
 */
package app.products

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.ledger.ui.LedgerDetailsFragment
import app.model.Category
import app.model.Ledger
import app.stock.StockListFragment
import app.terminal2.ServerConfig

class ProductsPagerAdapter : FragmentStatePagerAdapter {
	private val type: Int
	var categories: List<Category>

	constructor(fm: FragmentManager, category: List<Category>, type: Int)
			: super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
		this.type = type
		this.categories = category
	}

	constructor(fm: FragmentManager) : super(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
		this.type = 1
		this.categories = ArrayList()
	}

	/**
	 * All branches give categories.size.
	 */
	override fun getCount() = when(type) {
		0-> categories.size
		1-> categories.size
		else-> categories.size
	}

	override fun getPageTitle(position: Int): CharSequence? = when(type) {
		0->categories[position].name
		// The cast throws ClassCastException when an entry is not a Ledger, and the same holds in
		// getItem.
		1->(categories[position] as Ledger).name
		else-> categories[position].name
	}

	override fun getItemPosition(`object`: Any) = when(type) {
		// POSITION_NONE makes ViewPager rebuild the page on notifyDataSetChanged. Other types keep
		// existing pages, so a new categories list does not replace them.
		2-> PagerAdapter.POSITION_NONE
		else-> PagerAdapter.POSITION_UNCHANGED
	}

	override fun getItem(position: Int): Fragment = when(type) {
		0 -> {
			// The site id comes from the terminal serial, not from the category.
			val siteId = ServerConfig.terminalSerial
			val categoryId = categories[position].id
			val categoryType = categories[position].type
			ProductsListFragment().apply {
				arguments = Bundle().apply {
					putString(ProductsListFragment.ARG_SITE_ID, siteId)
					putInt(ProductsListFragment.ARG_CATEGORY_ID, categoryId)
					putString(ProductsListFragment.ARG_CATEGORY_TYPE, categoryType)
				}
			}
		}
		1 -> {
			val id: Int = (categories[position] as Ledger).id
			LedgerDetailsFragment().apply {
				arguments = Bundle().apply {
					putInt("ledger_id", id)
				}
			}
		}
		else -> {
			val categoryId = categories[position].id
			val categoryType = categories[position].type
			StockListFragment().apply {
				arguments = Bundle().apply {
					// Reuses ProductsListFragment's argument keys, but no site id is passed.
					putInt(ProductsListFragment.ARG_CATEGORY_ID, categoryId)
					putString(ProductsListFragment.ARG_CATEGORY_TYPE, categoryType)
				}
			}
		}
	}
}
