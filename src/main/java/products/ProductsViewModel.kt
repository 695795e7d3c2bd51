/*
 * Holds the product list that drag reordering edits in place, and a save status LiveData that
 * starts at NONE.
 */
package products

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Product
import app.product.edit.ProductUiState

class ProductsViewModel : ViewModel() {

    var products = mutableListOf<Product>()
    var saveStatus = MutableLiveData<ProductUiState>()

    init {
        saveStatus.value = ProductUiState.NONE
    }
}
