/*
 * Serializable, Gson-mapped product record whose fields, price included, are all nullable strings,
 * so a response may omit any of them.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductInfo constructor(
        @SerializedName("product_id")
        val productId: String?,
        @SerializedName("ean")
        val ean: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("price")
        val price: String?,
        @SerializedName("image_url")
        val imageUrl: String?
) : Serializable {
    /**
     * Prints every field under the BarcodeProduct label, with absent values shown as null.
     */
    override fun toString(): String {
        return "BarcodeProduct(productId=$productId, ean=$ean, name=$name, price=$price, imageUrl=$imageUrl)"
    }
}
