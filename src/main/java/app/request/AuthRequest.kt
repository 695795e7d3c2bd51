/*
 * Builds a password-grant login body for Gson. grantType defaults to password and activationCode
 * to null. Because grantType comes first, a caller that omits it must pass the later arguments by
 * name. Equality and hashing cover all five fields.
 */
package app.request

import com.google.gson.annotations.SerializedName
import app.model.DeviceInfo

class AuthRequest internal constructor(
  @SerializedName("grant_type") private var grantType: String = "password",
  @SerializedName("username") var username: String,
  @SerializedName("password") var password: String,
  @SerializedName("activation_code") private var activationCode: String? = null,
  @SerializedName("device_info") private var deviceInfo: DeviceInfo

) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is AuthRequest) {
      return false
    } else {
      if (this.grantType != other.grantType) {
        return false
      } else if (this.username != other.username) {
        return false
      } else if (this.password != other.password) {
        return false
      } else {
        if (this.activationCode != other.activationCode) {
          return false
        } else {
          if (this.deviceInfo != other.deviceInfo) {
            return false
          } else {
            return true
          }
        }
      }
    }
  }

  @Override
  override fun hashCode(): Int {
    var result: Int = grantType.hashCode()
    result = result * 31 + username.hashCode()
    result = result * 31 + password.hashCode()
    // A null activation code adds 0 at this step, and two requests that both lack one still
    // compare equal in equals, so the null case stays consistent between the two methods.
    result = result * 31 + (activationCode?.hashCode() ?: 0)
    result = result * 31 + deviceInfo.hashCode()
    return result
  }

  @Override
  override fun toString(): String {
    return "AuthRequest(grantType=${this.grantType}, username=${this.username}, password=${this.password}, activationCode=${this.activationCode}, deviceInfo=${this.deviceInfo})"
  }
}
