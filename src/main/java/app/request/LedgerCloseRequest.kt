/*
 * Packs the values for closing a ledger (end date, cash difference, remark and skimming amount)
 * into a Gson body with read-only fields and value equality over all four.
 */
package app.request

import java.util.Date
import com.google.gson.annotations.SerializedName

class LedgerCloseRequest internal constructor(
  @SerializedName("end_date") private val endDate: Date,
  @SerializedName("cash_difference") private val cashDifference: Long,
  @SerializedName("remark") private val remark: String,
  @SerializedName("skimming") private val skimming: Long
) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is LedgerCloseRequest) {
      return false
    } else {
      // Date equality compares the millisecond time, so two dates on the same day but at different
      // instants are unequal.
      if (this.endDate != other.endDate) {
        return false
      } else if (this.cashDifference != other.cashDifference) {
        return false
      } else if (this.remark != other.remark) {
        return false
      } else if (this.skimming != other.skimming) {
        return false
      } else {
        return true
      }
    }
  }

  @Override
  override fun hashCode(): Int {
    var result: Int = endDate.hashCode()
    // A Long hashes as its two 32-bit halves XORed, so a difference of 5 adds 5 and a difference
    // of -1 adds 0.
    result = result * 31 + cashDifference.hashCode()
    result = result * 31 + remark.hashCode()
    result = result * 31 + skimming.hashCode()
    return result
  }

  @Override
  override fun toString(): String {
    return "LedgerCloseRequest(endDate=${this.endDate}, difference=${this.cashDifference}, remark=${this.remark}, skimming=${this.skimming})"
  }
}
