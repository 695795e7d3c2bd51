package app.settings.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import ui.categories.CategoriesFragment
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.FeatureTabsBinding
import fragments.BaseFragment
import observers.CategoriesObserver
import app.productview.FeatureHighlightListener

/**
 * Shows the category tabs and a pager of product lists, with a feature card linking to category
 * management.
 */
class ProductsCategoryFragment : BaseFragment() {

    /**
     * Shared with the activity, so it holds the same state as ProductsSettingsFragment.
     */
    val viewModel: ProductsViewModel by activityViewModels()

    lateinit var binding: FeatureTabsBinding
    lateinit var pagerAdapter: CategoryPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeatureTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tabs get the sorted list here, but the pager stays empty until CategoriesObserver
        // delivers categories.
        binding.categoryTabs.setCategories(viewModel.getSortedCategories(), tabletMode)
        val pager: ViewPager = binding.viewPager
        binding.categoryTabs.setViewPager(pager)
        binding.categoryTabs.attachDragHelper()
        // After a drag reorder the pager is rebuilt from the freshly sorted list so pages match
        // the tabs.
        binding.categoryTabs.setReorderListener {
            pagerAdapter.setCategories(viewModel.getSortedCategories())
        }

        // Child fragment manager ties the product list pages to this fragment's lifecycle; false
        // means the lists are not opened from search.
        pagerAdapter = CategoryPagerAdapter(childFragmentManager, false)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the tab strip in step when the user swipes between pages.
            override fun onPageSelected(position: Int) {
                binding.categoryTabs.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The card starts shown only when stock management is unavailable for this user.
        binding.featureCard.setInitShowState(!viewModel.canManageStock())
        binding.featureCard.setListener(object: FeatureHighlightListener {
            override fun onActionClick() {
                // Hidden before navigating so it does not reappear on return.
                binding.featureCard.setVisibility(View.GONE)
                (activity as BaseActivity).showFragment(
                    CategoriesFragment(), addToBackStack = true,
                    animate = true, showBackButton = true
                )
            }
        })

        // Tied to the view lifecycle so updates stop once the view is destroyed.
        viewModel.categories.observe(viewLifecycleOwner, CategoriesObserver(this))
    }
}
