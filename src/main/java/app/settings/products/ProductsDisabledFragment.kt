/*
 * Placeholder shown by ProductsSettingsFragment.applyMode when products are off; its single
 * content view gets a click model that opens CategoriesFragment on the back stack.
 */
package app.settings.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.categories.CategoriesFragment
import com.mividex.pinbox.mpos.ui.BaseActivity
import app.databinding.SingleContentBinding
import app.base.BaseFragment
import app.base.ClickListener

class ProductsDisabledFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SingleContentBinding.inflate(inflater, container, false)
        // Unlike the feature card in ProductsCategoryFragment, this path opens the categories
        // screen without a back button.
        binding.content.setModel(object: ClickListener {
            override fun onClick() {
                (activity as BaseActivity).showFragment(
                    CategoriesFragment(), addToBackStack = true,
                    animate = true, showBackButton = false
                )
            }
        })
        return binding.root
    }
}
