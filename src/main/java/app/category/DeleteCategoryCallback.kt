/*
 * Ends a delete request by setting the view model's state to LOADING_DONE, ignoring the Outcome
 * value.
 */
package app.category

import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryLoadingState
import api.service.Outcome

/**
 * Delete category callback handler class
 *
 */
class DeleteCategoryCallback(val viewModel: CategoryDetailsViewModel): (Outcome) -> Unit {
    override fun invoke(it: Outcome) {
        viewModel.state.value = CategoryLoadingState.LOADING_DONE
    }
}
