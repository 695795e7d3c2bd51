package app.request

import s8.b_2

/**
 * Only name has a serialized key annotation; externalId has none.
 */
data class SiteRequest(
        var externalId: String,
        @b_2("name") var name: String
)
