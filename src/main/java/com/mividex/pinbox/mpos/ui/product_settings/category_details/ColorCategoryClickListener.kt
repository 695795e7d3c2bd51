/*
 * On a swatch tap, stores its colour in the view model's category, if any, then rebinds every
 * swatch to move the active mark.
 */
package com.mividex.pinbox.mpos.ui.product_settings.category_details

import app.base.ClickListener

class ColorCategoryClickListener(
    private val fragment: CategoryDetailsFragment,
    private val color: String,
    private val adapter: CategoryDetailsFragment.ColorAdapter
) : ClickListener {
    override fun onClick() {
        (fragment.viewModel.category)?.color = color
        adapter.notifyDataSetChanged()
    }
}
