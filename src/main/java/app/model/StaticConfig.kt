/*
 * StaticConfig holds a single configuration value read from JSON; it defaults to 0 when not given.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class StaticConfig(
    @SerializedName("yearly_export_delay_days") val yearlyExportDelayDays: Int = 0
)
