package app.model

import com.google.gson.annotations.SerializedName

/**
 * Only the external id is immutable; the name stays private behind accessors.
 */
data class Site(
    @SerializedName("external_id") val externalId: String,
    @SerializedName("name") private var name: String?,
    @SerializedName("shop") var shop: Shop?,
    @SerializedName("terminals") var terminals: List<Terminal>,
    @SerializedName("ideal_enabled") var idealEnabled: String?,
    @SerializedName("contract") var contract: String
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

    /** The display name as a property, for Kotlin callers that read it so. */
    val displayName: String
        @JvmName("displayNameValue") get() = getDisplayName()

    fun isIdealEnabled(): Boolean {
        // Only the exact string "true" enables iDEAL; null or other values mean disabled.
        return idealEnabled == "true";
    }

}
