/*
 * Gson site body; unannotated externalId serialises under its own name.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class SiteRequest(
        var externalId: String,
        @SerializedName("name") var name: String
)
