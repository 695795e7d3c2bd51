package app.request

import s8.b_2

/**
 * read defaults to false unless the caller sets it.
 */
data class SupportMessageRequest(
        @b_2("read") var read: Boolean = false
)
