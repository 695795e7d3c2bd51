/*
 * Describes a one-off export for Gson. Recipients, export types and a content type are required,
 * while the date range, site, terminal, payment provider types, ledgers and ledger period may be
 * null. Equals, hashCode and toString each walk all ten fields in declaration order.
 */
package app.request

import com.google.gson.annotations.SerializedName

class ExportRequest internal constructor(
  @SerializedName("email") private var email: List<String>,
  @SerializedName("start_date") private var startDate: String? = null,
  @SerializedName("end_date") private var endDate: String? = null,
  @SerializedName("types") private var types: List<String>,
  @SerializedName("site_id") private var siteId: String? = null,
  @SerializedName("terminal_id") private var terminalId: String? = null,
  @SerializedName("content_type") private var contentType: String,
  @SerializedName("payment_provider_types") private var paymentProviderTypes: List<String>? = null,
  @SerializedName("ledgers") private var ledgers: List<String>? = null,
  @SerializedName("ledger_period") private var ledgerPeriodId: Int? = null
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing runtime classes gives the same result as an is check here, because a Kotlin class
    // not marked open cannot be subclassed. It also rejects a null other, whose javaClass is null.
    if (javaClass != other?.javaClass) return false

    other as ExportRequest

    if (email != other.email) return false
    if (startDate != other.startDate) return false
    if (endDate != other.endDate) return false
    if (types != other.types) return false
    if (siteId != other.siteId) return false
    if (terminalId != other.terminalId) return false
    if (contentType != other.contentType) return false
    if (paymentProviderTypes != other.paymentProviderTypes) return false
    if (ledgers != other.ledgers) return false
    if (ledgerPeriodId != other.ledgerPeriodId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = email.hashCode()
    // Each nullable field adds 0 when null. A request with only the required fields set therefore
    // hashes from email, types and contentType alone, each step multiplied by 31.
    result = 31 * result + (startDate?.hashCode() ?: 0)
    result = 31 * result + (endDate?.hashCode() ?: 0)
    result = 31 * result + types.hashCode()
    result = 31 * result + (siteId?.hashCode() ?: 0)
    result = 31 * result + (terminalId?.hashCode() ?: 0)
    result = 31 * result + contentType.hashCode()
    result = 31 * result + (paymentProviderTypes?.hashCode() ?: 0)
    result = 31 * result + (ledgers?.hashCode() ?: 0)
    result = 31 * result + (ledgerPeriodId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ExportRequest(email=$email, startDate=$startDate, endDate=$endDate, types=$types, siteId=$siteId, terminalId=$terminalId, contentType=$contentType, paymentProviderTypes=$paymentProviderTypes, ledgers=$ledgers, ledgerPeriodId=$ledgerPeriodId)"
  }



}
