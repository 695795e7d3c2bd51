/*
 * Gson-mapped announcement entry: a numeric id with an optional title, description and image URL,
 * each left null when its key is missing.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class WhatsNewResponse(
    @SerializedName("id") var id  : Int = 0,
    @SerializedName("title") var title : String? = null,
    @SerializedName("description") var description : String? = null,
    @SerializedName("image_url") var imageUrl : String? = null
)
