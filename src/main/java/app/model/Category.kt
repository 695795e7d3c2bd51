package app.model

import com.google.gson.annotations.SerializedName

/**
 * Field names follow the SerializedName annotation strings rather than the property names.
 */
data class Category(
        @SerializedName("id") var id: Int,
        @SerializedName("name") var name: String,
        @SerializedName("sequence") var sequence: Int?,
        @SerializedName("color") var color: String?,
        @SerializedName("type") val type: String,
        @SerializedName("disabled_sites") var disabledSites: List<String>
)
