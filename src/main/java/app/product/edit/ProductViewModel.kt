/*
 * Holds the product being edited and its stock inputs, and saves them through ProductManager and
 * StockManager. Callers set product, quantity, maxQuantity and optionally editingItem, then call
 * addProduct or updateProduct. Each result is published on uiState. Adding writes stock only after
 * the product save succeeds; updating starts the stock requests first and lets the product save
 * decide the final state.
 */
package app.product.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.model.Category
import app.model.Product
import app.model.Stock
import app.remote.ProductManager
import app.remote.StockManager
import app.terminal2.ServerConfig
import java.io.File

class ProductViewModel : ViewModel() {

    // Product state
    var product: Product? = null
    var category: Category? = null
    var timestamp: Long = 0
    var photoFile: File? = null

    // UI state
    var selectedIndex = 0
    var editingItem: Stock? = null
    var quantity = 0
    /**
     * -1 is the value ResetStateCallback restores; a new Stock is only created when quantity or
     * maxQuantity is above zero.
     */
    var maxQuantity = -1
    var changed = false
    /**
     * Read once at construction; the save methods use ServerConfig.terminalSerial directly.
     */
    var listKey: String = ServerConfig.terminalSerial

    // UI event stream
    val uiState = MutableLiveData<ProductUiState>().apply {
        setValue(ProductUiState.NONE)
    }

    /**
     * Adds a new product remotely and updates stock accordingly.
     * Emits UI state changes on the [uiState] LiveData.
     */
    fun addProduct() {
        val p = product ?: run {
            uiState.setValue(ProductUiState.SAVE_FAILED)
            return
        }

        ProductManager.addProduct(p) { outcome, message ->
            when {
                outcome.success -> {
                    // Example: quantity 0 and maxQuantity -1 skip the stock write and report
                    // SAVE_SUCCESS at once; quantity 3 queues one Stock for this terminal and
                    // reports only once updateStock calls back.
                    if (quantity > 0 || maxQuantity > 0) {
                        StockManager.addPendingStock(
                            listOf(
                                Stock(
                                    p.id,
                                    ServerConfig.terminalSerial,
                                    quantity,
                                    maxQuantity,
                                    true
                                )
                            )
                        )
                        StockManager.updateStock(ServerConfig.terminalSerial) {
                            uiState.setValue(ProductUiState.SAVE_SUCCESS)
                        }
                    } else {
                        uiState.setValue(ProductUiState.SAVE_SUCCESS)
                    }
                }

                // A failure whose message contains this text is reported as a duplicate; a null
                // message falls through to SAVE_FAILED.
                message?.contains("Favorite already exists") == true -> {
                    uiState.setValue(ProductUiState.PRODUCT_ALREADY_EXISTS)
                }

                else -> {
                    uiState.setValue(ProductUiState.SAVE_FAILED)
                }
            }
        }
    }

    /**
     * Updates an existing product and optionally modifies its stock.
     * Emits final result through [uiState].
     */
    fun updateProduct() {
        val p = product ?: run {
            uiState.setValue(ProductUiState.SAVE_FAILED)
            return
        }

        // Handle locally edited stock
        editingItem?.let { stock ->
            stock.available = quantity
            stock.minimum = maxQuantity
            StockManager.addPendingStock(listOf(stock))
            StockManager.updateStock(ServerConfig.terminalSerial) {
                // No UI update here; the final state comes from ProductManager
            }
        } ?: run {
            // No local edit: maybe new stock
            if (quantity > 0 || maxQuantity > 0) {
                StockManager.addPendingStock(
                    listOf(
                        Stock(
                            p.id,
                            ServerConfig.terminalSerial,
                            quantity,
                            maxQuantity,
                            true
                        )
                    )
                )
                StockManager.updateStock(ServerConfig.terminalSerial) { }
            }
        }

        // Update product metadata
        ProductManager.updateProduct(p) { outcome ->
            if (outcome.success) {
                uiState.setValue(ProductUiState.SAVE_SUCCESS)
            } else {
                uiState.setValue(ProductUiState.SAVE_FAILED)
            }
        }
    }
}
