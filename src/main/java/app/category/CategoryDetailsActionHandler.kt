/*
 * Handles the category details screen's toolbar save click and reacts to its loading state. Save
 * copies the selected site ids into the edited category's disabledSites, sets state LOADING, logs
 * and enqueues an update request. UpdateCategoryCallback then sets LOADING_DONE whatever the
 * Outcome. On that value onChanged closes the dialog, reloads the shared categories, hides the
 * keyboard and navigates back, so save has to go through the state to finish.
 */
package app.category

import android.content.Context
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryDetailsFragment
import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryLoadingState
import api.service.Api
import api.service.CategoryApi
import app.remote.CategoriesManager
import app.logging.ApplicationLogger
import app.terminal2.ServerConfig
import app.remote.CategoryUpdateCallback

/**
 * Actionbar menu and loading state handler class
 *
 */
class CategoryDetailsActionHandler(
    val fragment: CategoryDetailsFragment,
    @Suppress("UNUSED_PARAMETER") variant: Int
): Toolbar.OnMenuItemClickListener, Observer<CategoryLoadingState> {

    /**
     * Loading state listener
     *
     */
    override fun onChanged(state: CategoryLoadingState) {
        fragment.run {

            when (state) {
                CategoryLoadingState.LOADING -> {
                    // The dialog is optional; if loadingDialog is null, nothing is shown, but the
                    // state still changes.
                    loadingDialog?.show()
                }
                CategoryLoadingState.LOADING_DONE -> {
                    loadingDialog?.dismiss()

                    // Update categories
                    sharedViewModel.categories.apply {
                        // Reloads the shared category list after a save or delete, passing
                        // ServerConfig.terminalSerial, so observers of sharedViewModel.categories
                        // get the refreshed list.
                        value = CategoriesManager.getCategoriesExcludingSite(ServerConfig.terminalSerial)
                    }

                    // Dismiss keyboard
                    val currentContext = context
                    val input = binding.searchField.input
                    // Focus is cleared first, and the window token is read from the same input, so
                    // the keyboard is hidden from that field's window.
                    input.clearFocus()
                    // Without a context, focus is still cleared but the keyboard hide is skipped.
                    currentContext?.also {
                        (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(input.windowToken, 0)
                    }

                    // Navigate back
                    activity?.onBackPressed()
                }
                else -> {}
            }
        }
    }

    /**
     * Menu click listener
     *
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = fragment.run {

        // Only action_save is handled; with no category in the view model, a click changes nothing
        // and the state is left as it was.
        when (item.itemId) {
            R.id.action_save -> {
                // Update category
                viewModel.category?.also { category ->
                    viewModel.state.value = CategoryLoadingState.LOADING

                    // Selected site ids
                    val ids = viewModel.selectedIds
                    category.disabledSites = ids

                    // Create callback
                    val callback = UpdateCategoryCallback(viewModel)

                    // Log message
                    ApplicationLogger.instance.onLogMessage(
                        1,
                        "CATEGORIES",
                        "Update category...",
                        "Category id: ${category.id}"
                    )

                    // A new client is built for each request; the response goes to
                    // CategoryUpdateCallback, which is given the category and the callback that
                    // ends loading.
                    Api.createClient().create(CategoryApi::class.java).updateCategory(category.id, category).enqueue(
                        CategoryUpdateCallback(category, callback)
                    )
                }
            }

            else -> {}
        }

        // Returns true for every item id, including unhandled ones.
        true
    }
}
