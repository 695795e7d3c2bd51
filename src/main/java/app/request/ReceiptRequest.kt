/*
 * Asks for a receipt of one order, by id, to be emailed to a list of addresses with a subject and
 * language. Only orderId is public, so callers can read or change the target order after
 * construction, while the other fields cannot be reached from outside.
 */
package app.request

import com.google.gson.annotations.SerializedName

class ReceiptRequest internal constructor(
  @SerializedName("email") private var email: List<String>,
  @SerializedName("subject") private var subject: String,
  @SerializedName("order_id") var orderId: Long,
  @SerializedName("language") private var language: String
) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is ReceiptRequest) {
      return false
    } else {
      if (this.email != other.email) {
        return false
      } else if (this.subject != other.subject) {
        return false
      } else if (this.orderId != other.orderId) {
        return false
      } else {
        if (this.language != other.language) {
          return false
        } else {
          return true
        }
      }
    }
  }

  @Override
  override fun hashCode(): Int {
    var result: Int = email.hashCode()
    result = result * 31 + subject.hashCode()
    // orderId is a Long, so its hash XORs its high and low 32 bits, and any non-negative id below
    // 2^31 hashes to itself.
    result = result * 31 + orderId.hashCode()
    result = result * 31 + language.hashCode()
    return result
  }

  @Override
  override fun toString(): String {
    return "ReceiptRequest(email=${this.email}, subject=${this.subject}, orderId=${this.orderId}, language=${this.language})"
  }
}
