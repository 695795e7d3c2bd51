/*
 * Carries a client secret, token name and password as a Gson body, and exposes the password a
 * second time through code. Equality, hashing and the string form all cover the three constructor
 * fields, so the password is counted once.
 */
package app.request

import com.google.gson.annotations.SerializedName

class ApiRequest internal constructor(
  @SerializedName("client_secret") var clientSecret: String,
  @SerializedName("name") private var tokenName: String,
  @SerializedName("password") var password: String
) {

  /** The one-time access code: the password the server sent back for the new token. */
  val code: String get() = password

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is ApiRequest) {
      return false
    } else {
      if (this.clientSecret != other.clientSecret) {
        return false
      } else if (this.tokenName != other.tokenName) {
        return false
      } else {
        if (this.password != other.password) {
          return false
        } else {
          return true
        }
      }
    }
  }

  @Override
  override fun hashCode(): Int {
    var result: Int = clientSecret.hashCode()
    result = result * 31 + tokenName.hashCode()
    result = result * 31 + password.hashCode()
    return result
  }

  @Override
  override fun toString(): String {
    // The password appears in this text under the label oneTimePassword, not password, so searches
    // in logged output must use that label.
    return "ApiRequest(clientSecret=${this.clientSecret}, tokenName=${this.tokenName}, oneTimePassword=${this.password})"
  }

}
