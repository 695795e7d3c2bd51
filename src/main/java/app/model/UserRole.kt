/*
 * Roles with a numeric level; Gson maps each constant by its SerializedName, and fromName falls
 * back to NONE.
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class UserRole(val level: Int) {
    @SerializedName("CONTRACT_OWNER")
    CONTRACT_OWNER(1),

    @SerializedName("ADMINISTRATOR")
    ADMINISTRATOR(2),

    @SerializedName("USER_PLUS")
    USER_PLUS(3),

    @SerializedName("USER_BASIC")
    USER_BASIC(4),

    @SerializedName("FINANCE")
    FINANCE(5),

    @SerializedName("USER_REGISTER")
    USER_REGISTER(6),

    @SerializedName("NONE")
    NONE(0);

    companion object {

        fun fromName(name: String?): UserRole {
            // Matching is exact and case-sensitive, so null or an unknown name gives NONE.
            return values().firstOrNull { it.name == name } ?: NONE
        }

    }

}
