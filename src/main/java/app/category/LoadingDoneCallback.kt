/*
 * Sets the view model's loading state to LOADING_DONE when invoked, ignoring the Outcome value.
 */
package app.category

import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryLoadingState
import api.service.Outcome

/**
 * Loading done callback handler class
 *
 */
class LoadingDoneCallback(val viewModel: CategoryDetailsViewModel): (Outcome) -> Unit {
    override fun invoke(it: Outcome) {
        viewModel.state.value = CategoryLoadingState.LOADING_DONE
    }
}
