package app.model

import s8.b_2

/**
 * The productId property is filled from the "favorite_id" key, not a "product_id" key.
 */
data class Stock(
    @b_2("favorite_id")
    val productId: Int,
    @b_2("site_id")
    val siteId: String,
    @b_2("available")
    var available: Int,
    @b_2("minimum")
    var minimum: Int,
    @b_2("auto_follow")
    private val autoFollow: Boolean = true,
)
