package app.model

import s8.b_2
import java.io.Serializable

/**
 * Every field may be null, and price is kept as text.
 */
internal data class ProductInfo constructor(
        @b_2("product_id")
        val productId: String?,
        @b_2("ean")
        val ean: String?,
        @b_2("name")
        val name: String?,
        @b_2("price")
        val price: String?,
        @b_2("image_url")
        val imageUrl: String?
) : Serializable {
    /**
     * Prints under the label BarcodeProduct.
     */
    override fun toString(): String {
        return "BarcodeProduct(productId=$productId, ean=$ean, name=$name, price=$price, imageUrl=$imageUrl)"
    }
}
