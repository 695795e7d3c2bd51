/*
 * Holds the edited category, the site ids toggled in the list and a LiveData loading state that
 * starts at NONE and is set to LOADING and LOADING_DONE by the save and delete handlers.
 */
package app.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryLoadingState
import app.model.Category

class CategoryDetailsViewModel: ViewModel() {

    // Edited category
    var category: Category? = null

    // Selected site ids
    var selectedIds: MutableList<String> = mutableListOf()

    // Loading state
    val state: MutableLiveData<CategoryLoadingState> =
        MutableLiveData<CategoryLoadingState>().apply {
        value = CategoryLoadingState.NONE
        }
}
