package app.model

import s8.b_2

/**
 * Only the external id is immutable; the name stays private behind accessors.
 */
data class Site(
    @b_2("external_id") val externalId: String,
    @b_2("name") private var name: String?,
    @b_2("shop") var shop: Shop?,
    @b_2("terminals") var terminals: List<Terminal>,
    @b_2("ideal_enabled") var idealEnabled: String?,
    @b_2("contract") var contract: String
) {
    fun getName(): String? {
        return name
    }

    fun setName(name: String) {
        this.name = name
    }

    // Falls back to the external id when no name is set.
    fun getDisplayName(): String {
        // An empty name counts as unset, just like null.
        return if (name?.isEmpty() == false) name as String else externalId
    }

    fun isIdealEnabled(): Boolean {
        // Only the exact string "true" enables iDEAL; null or other values mean disabled.
        return idealEnabled == "true";
    }

}
