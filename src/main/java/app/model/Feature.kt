package app.model

import s8.b_2

/**
 * Feature flag entry; an instance built without data has id 0 and is disabled.
 */
data class Feature(
    @b_2("id") var id: Int = 0,
    @b_2("key") var key: String = "",
    @b_2("description") var description: String = "",
    @b_2("platform") var platform: String = "",
    @b_2("minimum_version") var minimumVersion: String = "",
    @b_2("enabled") var enabled: Boolean = false
)
