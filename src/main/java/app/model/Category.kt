package app.model

import s8.b_2

/**
 * Field names follow the b_2 annotation strings rather than the property names.
 */
data class Category(
        @b_2("id") var id: Int,
        @b_2("name") var name: String,
        @b_2("sequence") var sequence: Int?,
        @b_2("color") var color: String?,
        @b_2("type") val type: String,
        @b_2("disabled_sites") var disabledSites: List<String>
)
