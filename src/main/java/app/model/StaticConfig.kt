package app.model

import json.JsonField

/**
 * When the field is absent, the delay defaults to zero days.
 */
data class StaticConfig(
    @JsonField("yearly_export_delay_days") val yearlyExportDelayDays: Int = 0
)
