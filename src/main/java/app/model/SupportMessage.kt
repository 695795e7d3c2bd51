package app.model

import s8.b_2

/**
 * The id defaults to 0, while title and message default to null.
 */
data class SupportMessage(
    @b_2("id")
    val id: Int = 0,

    @b_2("title")
    val title: String? = null,

    @b_2("message")
    val message: String? = null,
)
