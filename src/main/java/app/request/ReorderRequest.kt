/*
 * Sends a new ordering as a list of integers, compared and hashed by that list.
 */
package app.request

import com.google.gson.annotations.SerializedName

class ReorderRequest internal constructor(
  @SerializedName("sequence") private var sequence: List<Int>
) {

  @Override
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is ReorderRequest) {
      return false
    } else {
      if (this.sequence != other.sequence) {
        return false
      } else {
        return true
      }
    }
  }

  @Override
  override fun hashCode(): Int {
    // List hashing uses the ordered formula h = 31*h + element starting from 1, so [1, 2] hashes
    // to 994 and [2, 1] hashes to 1024.
    var result: Int = sequence.hashCode()
    return result
  }

  @Override
  override fun toString(): String {
    return "ReorderRequest(sequence=${this.sequence})"
  }
}
