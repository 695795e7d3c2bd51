package app.model

import s8.b_2

/**
 * A shop's id is fixed once built, while its name may change or be null.
 */
data class Shop(
    @b_2("id") val id: Long,
    @b_2("name") var name: String?
)
