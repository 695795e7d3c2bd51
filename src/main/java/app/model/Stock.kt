/*
 * Stock level of one product at one site; productId comes from the favorite_id key, and both
 * counts are mutable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Stock(
    @SerializedName("favorite_id")
    val productId: Int,
    @SerializedName("site_id")
    val siteId: String,
    @SerializedName("available")
    var available: Int,
    @SerializedName("minimum")
    var minimum: Int,
    @SerializedName("auto_follow")
    private val autoFollow: Boolean = true,
)
