/*
 * Progress states of the category save, observed through the view model's state.
 */
package com.mividex.pinbox.mpos.ui.product_settings.category_details

enum class CategoryLoadingState {
    NONE,
    LOADING,
    LOADING_DONE
}
