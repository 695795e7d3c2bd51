package app.model

import s8.b_2

/**
 * Only externalId is required; the other fields are nullable and default to null.
 */
data class Terminal(
    @b_2("external_id")
    val externalId: String,
    @b_2("serial_number")
    val serialNumber: String? = null,
    @b_2("type")
    val type: String? = null,
    @b_2("eft4_version")
    val eft4Version: String? = null,
    @b_2("os_version")
    val osVersion: String? = null,
)
