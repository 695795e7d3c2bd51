package app.api.response

import s8.b_2

/**
 * Each field falls back to an empty string if not returned.
 */
data class DetailsResponse(
    @b_2("platform")  var platform: String = "",
    @b_2("version") var version: String = "",
    @b_2("expiration_date") var expirationDate: String = ""
)
