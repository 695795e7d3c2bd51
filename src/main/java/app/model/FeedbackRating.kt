/*
 * Describes one rating record in which every field is nullable and null by default.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FeedbackRating(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("rating") var rating: String? = null,
    @SerializedName("operating_system") var operatingSystem: String? = null,
    @SerializedName("operating_system_version") var operatingSystemVersion: String? = null,
    @SerializedName("app_version") var appVersion: String? = null,
    @SerializedName("date") var date: String? = null
) {
    /**
     * Uses shorter OS labels than the generated data-class text; null fields appear as the word
     * null through string templates.
     */
    override fun toString(): String {
        return "FeedbackRating(id=$id, rating=$rating, OS=$operatingSystem, OSVersion=$operatingSystemVersion, appVersion=$appVersion, date=$date)"
    }
}
