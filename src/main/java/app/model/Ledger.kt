package app.model

import json.JsonField

data class Ledger(
    @JsonField("id") var id: Int,
    @JsonField("name") var name: String,
    @JsonField("site_id") var siteId: String,
    @JsonField("current_balance") var currentBalance: Long,
    @JsonField("ledger_periods") var periods: MutableList<LedgerPeriod>
) {
    /**
     * The no-argument constructor fills every field with an empty value, so a ledger can exist
     * before any data is assigned.
     */
    constructor() : this(0, "", "", 0L, ArrayList())

    /**
     * Returns the first open period in list order, or null when none is open.
     */
    val openPeriod: LedgerPeriod?
        get() {
            for (period in periods)
                if (period.open)
                    return period
            return null
        }
}
