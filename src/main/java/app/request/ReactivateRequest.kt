/*
 * Sends a username together with device info, without the activation code that ActivateRequest
 * carries. Equality and hashing use just these two fields.
 */
package app.request

import com.google.gson.annotations.SerializedName
import app.model.DeviceInfo

class ReactivateRequest internal constructor(
  @SerializedName("username") private var username: String,
  @SerializedName("device_info") private var deviceInfo: DeviceInfo
) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is ReactivateRequest) {
      return false
    } else {
      if (this.username != other.username) {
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

  @Override
  override fun hashCode(): Int {
    var result: Int = username.hashCode()
    // For example, a username hash of h and a device info hash of d give 31*h + d.
    result = result * 31 + deviceInfo.hashCode()
    return result
  }

  @Override
  override fun toString(): String {
    return "ReactivateRequest(username=${this.username}, deviceInfo=${this.deviceInfo})"
  }
}
