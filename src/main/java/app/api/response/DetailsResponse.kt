/*
 * Gson-mapped platform, version and expiration date, all kept as strings that default to empty.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class DetailsResponse(
    @SerializedName("platform")  var platform: String = "",
    @SerializedName("version") var version: String = "",
    @SerializedName("expiration_date") var expirationDate: String = ""
)
