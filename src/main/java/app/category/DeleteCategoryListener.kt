/*
 * Deletes the edited category once a boolean answer arrives. It sets state LOADING, logs the id
 * with the flag, and enqueues a delete request carrying both. DeleteCategoryCallback then sets
 * LOADING_DONE for CategoryDetailsActionHandler.onChanged to handle, if it observes the state.
 */
package app.category

import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryDetailsFragment
import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryLoadingState
import api.service.Api
import api.service.CategoryApi
import app.logging.ApplicationLogger
import app.remote.CategoryDeleteCallback
import app.viewmodel2.BooleanCallback

class DeleteCategoryListener(private val fragment: CategoryDetailsFragment): BooleanCallback {

    /**
     * Delete category listener
     *
     * @param result: Whether all products of the category are deleted too
     */
    override fun onResult(result: Boolean) {
        fragment.run {
            // With no category loaded, nothing is sent and the state stays unchanged; a true
            // result is passed to both the request and CategoryDeleteCallback.
            viewModel.category?.also {
                viewModel.state.value = CategoryLoadingState.LOADING

                // Category id
                val id = it.id

                // Callback
                val callback = DeleteCategoryCallback(viewModel)

                // Log message
                ApplicationLogger.instance.onLogMessage(
                    1,
                    "CATEGORIES",
                    "Delete category...",
                    "Category id: $id, Delete all products: $result"
                )

                // Delete category
                Api.createClient().create(CategoryApi::class.java).deleteCategory(id, result).enqueue(
                    CategoryDeleteCallback(result, id, callback)
                )
            }
        }
    }
}
