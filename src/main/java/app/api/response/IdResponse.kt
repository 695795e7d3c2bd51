package app.api.response

import s8.b_2

/**
 * sequence stays null when absent; id falls back to zero.
 */
data class IdResponse(
    @b_2("id") var id : Int = 0,
    @b_2("sequence") var sequence: Int? = null
)
