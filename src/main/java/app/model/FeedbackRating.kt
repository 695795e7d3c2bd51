package app.model

import s8.b_2

/**
 * Every field is nullable and defaults to null, so partial records still map.
 */
data class FeedbackRating(
    @b_2("id") var id: Int? = null,
    @b_2("rating") var rating: String? = null,
    @b_2("operating_system") var operatingSystem: String? = null,
    @b_2("operating_system_version") var operatingSystemVersion: String? = null,
    @b_2("app_version") var appVersion: String? = null,
    @b_2("date") var date: String? = null
) {
    /**
     * Shortens the operating system field names in the text it produces.
     */
    override fun toString(): String {
        return "FeedbackRating(id=$id, rating=$rating, OS=$operatingSystem, OSVersion=$operatingSystemVersion, appVersion=$appVersion, date=$date)"
    }
}
