package app.model

import s8.b_2

/**
 * Only smartpinContractId, user, sites and settings are non-null; the other identifiers and
 * contact fields may be absent.
 */
data class Contract(@b_2("id") val id: String,
                    @b_2("legal_email") val legalEmail: String?,
                    @b_2("merchant_name") val merchantName: String?,
                    @b_2("smartpin_contract_id") val smartpinContractId: String,
                    @b_2("omni_contract_id") val omniContractId: String?,
                    @b_2("user") val user: User,
                    @b_2("sites") val sites: List<Site>,
                    @b_2("settings") val settings: List<Setting>)
