/*
 * Stores the given image on the product, then saves the product as a new or an existing one.
 */
package app.product.edit

import app.model.Image

class ProductEventCallback(
    private val viewModel: ProductViewModel
) : (Image?) -> Unit {

    override fun invoke(image: Image?) {
        viewModel.product?.image = image

        // A null product compares unequal to -1, so updateProduct runs and reports SAVE_FAILED.
        if (viewModel.product?.id == -1) {
            // New product
            viewModel.addProduct()
        } else {
            // Existing product
            viewModel.updateProduct()
        }
    }
}
