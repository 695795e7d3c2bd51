/*
 * Builds a refresh-token grant body. grantType is fixed at construction and defaults to
 * refresh_token, and both fields take part in equality and hashing.
 */
package app.request

import com.google.gson.annotations.SerializedName

class RefreshTokenRequest internal constructor(
  @SerializedName("grant_type") private val grantType: String = "refresh_token",
  @SerializedName("refresh_token") private var refreshToken: String = ""
) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is RefreshTokenRequest) {
      return false
    } else {
      if (this.grantType != other.grantType) {
        return false
      } else {
        if (this.refreshToken != other.refreshToken) {
          return false
        } else {
          return true
        }
      }
    }
  }

  @Override
  override fun hashCode(): Int {
    var result: Int = grantType.hashCode()
    result = result * 31 + refreshToken.hashCode()
    return result
  }

  @Override
  override fun toString(): String {
    // The full token text appears in this string, alongside the grant type.
    return "RefreshTokenRequest(grantType=${this.grantType}, refreshToken=${refreshToken})"
  }
}
