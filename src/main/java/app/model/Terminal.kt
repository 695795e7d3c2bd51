/*
 * Describes a terminal from JSON; only externalId is required, while the serial number, type and
 * version fields default to null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Terminal(
    @SerializedName("external_id")
    val externalId: String,
    @SerializedName("serial_number")
    val serialNumber: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("eft4_version")
    val eft4Version: String? = null,
    @SerializedName("os_version")
    val osVersion: String? = null,
)
