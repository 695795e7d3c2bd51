/*
 * Token reply mapped by Gson from snake_case keys; absent keys keep empty strings or a zero
 * expiry.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class AuthResponse(@SerializedName("access_token") var accessToken: String = "",
                        @SerializedName("token_type")  val tokenType: String = "",
                        @SerializedName("expires_in") val expiresIn: Int = 0,
                        @SerializedName("refresh_token") val refreshToken: String = ""
)
