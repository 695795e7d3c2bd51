/*
 * Describes one image record: a numeric id with provider, image and thumbnail strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("id") var id: Int,
    @SerializedName("provider") var provider: String,
    @SerializedName("image") var image: String,
    @SerializedName("thumbnail") var thumbnail: String
)
