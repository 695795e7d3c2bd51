package app.api.response

import s8.b_2

/**
 * Every field has a default, so missing keys yield empty strings and zero.
 */
data class AuthResponse(@b_2("access_token") var accessToken: String = "",
                        @b_2("token_type")  val tokenType: String = "",
                        @b_2("expires_in") val expiresIn: Int = 0,
                        @b_2("refresh_token") val refreshToken: String = ""
)
