/*
 * Holds one feature entry whose properties map to snake_case JSON names through Gson's
 * SerializedName annotations.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class Feature(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("key") var key: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("platform") var platform: String = "",
    @SerializedName("minimum_version") var minimumVersion: String = "",
    @SerializedName("enabled") var enabled: Boolean = false
)
