/*
 * Holds the three values an activation call sends (username, activation code and device info) for
 * Gson to serialize, with value-based equality, hashing and a readable string over those same
 * three fields.
 */
package app.request

import com.google.gson.annotations.SerializedName
import app.model.DeviceInfo

/**
 * Request body for activation; the SerializedName names set the serialized keys, not the Kotlin
 * property names.
 */
class ActivateRequest internal constructor(
  @SerializedName("username") private var username: String,
  @SerializedName("activation_code") private val activationCode: String,
  @SerializedName("device_info") private var deviceInfo: DeviceInfo
) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is ActivateRequest) {
      return false
    } else {
      if (this.username != other.username) {
        return false
      } else if (this.activationCode != other.activationCode) {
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
    // Folds the fields in declaration order as h = 31*h + field hash, the same order equals checks
    // them, so equal requests always hash alike.
    var result: Int = username.hashCode()
    result = result * 31 + activationCode.hashCode()
    result = result * 31 + deviceInfo.hashCode()
    return result
  }

  @Override
  override fun toString(): String {
    return "ActivateRequest(username=${this.username}, activationCode=${this.activationCode}, deviceInfo=${this.deviceInfo})"
  }
}
