package app.request

import s8.b_2

/**
 * currentPin is nullable, so it may be left out when no PIN exists yet.
 */
data class SetPinRequest(
        @b_2("pin") var pin: String,
        @b_2("current_pin") val currentPin: String?
)
