/*
 * States the product screen observes; NONE is the initial value, and LOADING precedes a result.
 */
package app.product.edit

enum class ProductUiState {
    NONE,
    LOADING,
    SAVE_SUCCESS,
    SAVE_FAILED,
    PRODUCT_ALREADY_EXISTS,
    DELETE_SUCCESS,
    DELETE_FAILED
}
