/*
 * Pairs a fixed numeric shop id with an optional, changeable name.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Shop(
    @SerializedName("id") val id: Long,
    @SerializedName("name") var name: String?
)
