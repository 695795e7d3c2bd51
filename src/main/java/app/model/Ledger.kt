/*
 * Ledger holds one ledger's identity, current balance and its list of LedgerPeriod entries, all
 * mapped to JSON keys through Gson annotations.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Ledger(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("site_id") var siteId: String,
    @SerializedName("current_balance") var currentBalance: Long,
    @SerializedName("ledger_periods") var periods: MutableList<LedgerPeriod>
) {
    /**
     * Gives Gson a no-arg constructor with zeros, empty strings and an empty list.
     */
    constructor() : this(0, "", "", 0L, ArrayList())

    /**
     * Returns the first period whose open flag is true, or null when none is open or the list is
     * empty.
     */
    val openPeriod: LedgerPeriod?
        get() {
            for (period in periods)
                if (period.open)
                    return period
            return null
        }
}
