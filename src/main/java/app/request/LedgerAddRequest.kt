/*
 * Names a ledger for a site, with an optional id and starting balance, as a Gson body. Value
 * equality and hashing cover all four fields.
 */
package app.request

import com.google.gson.annotations.SerializedName

class LedgerAddRequest internal constructor(
  @SerializedName("id") private var id: Int? = null,
  @SerializedName("name") private var name: String,
  @SerializedName("site_id") private var siteId: String,
  @SerializedName("start_balance") private var startBalance: Long? = null
) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is LedgerAddRequest) {
      return false
    } else {
      if (this.id != other.id) {
        return false
      } else if (this.name != other.name) {
        return false
      } else if (this.siteId != other.siteId) {
        return false
      } else if (this.startBalance != other.startBalance) {
        return false
      } else {
        return true
      }
    }
  }

  @Override
  override fun hashCode(): Int {
    // With id null the fold starts at 0 instead of the id's hash, then takes name, siteId and
    // startBalance in turn, each after multiplying by 31.
    var result: Int = id?.hashCode() ?: 0
    result = result * 31 + name.hashCode()
    result = result * 31 + siteId.hashCode()
    result = result * 31 + (startBalance?.hashCode() ?: 0)
    return result
  }

  @Override
  override fun toString(): String {
    return "LedgerAddRequest(id=${this.id}, name=${this.name}, siteId=${this.siteId}, startBalance=${this.startBalance})"
  }
}
