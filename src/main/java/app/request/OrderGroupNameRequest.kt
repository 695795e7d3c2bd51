/*
 * Wraps one optional reference string as a Gson body, compared and hashed by that reference alone.
 */
package app.request

import com.google.gson.annotations.SerializedName

class OrderGroupNameRequest internal constructor(
  @SerializedName("reference") private var reference: String? = null
) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is OrderGroupNameRequest) {
      return false
    } else {
      if (this.reference != other.reference) {
        return false
      } else {
        return true
      }
    }
  }

  @Override
  override fun hashCode(): Int {
    // A null reference hashes to 0, and two requests with null references are equal.
    var result: Int = reference?.hashCode() ?: 0
    return result
  }

  @Override
  override fun toString(): String {
    return "OrderGroupNameRequest(reference=${this.reference})"
  }
}
