/*
 * Immutable data class that Gson fills from JSON keyed by the SerializedName strings, grouping a
 * contract with its user, sites and settings.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only legalEmail, merchantName and omniContractId are declared nullable; the other fields are
 * declared non-null.
 */
data class Contract(@SerializedName("id") val id: String,
                    @SerializedName("legal_email") val legalEmail: String?,
                    @SerializedName("merchant_name") val merchantName: String?,
                    @SerializedName("smartpin_contract_id") val smartpinContractId: String,
                    @SerializedName("omni_contract_id") val omniContractId: String?,
                    @SerializedName("user") val user: User,
                    @SerializedName("sites") val sites: List<Site>,
                    @SerializedName("settings") val settings: List<Setting>)
