package app.model

import s8.b_2

/**
 * A lower level number means more rights, except NONE, which is 0.
 */
enum class UserRole(val level: Int) {
    @b_2("CONTRACT_OWNER")
    CONTRACT_OWNER(1),

    @b_2("ADMINISTRATOR")
    ADMINISTRATOR(2),

    @b_2("USER_PLUS")
    USER_PLUS(3),

    @b_2("USER_BASIC")
    USER_BASIC(4),

    @b_2("FINANCE")
    FINANCE(5),

    @b_2("USER_REGISTER")
    USER_REGISTER(6),

    @b_2("NONE")
    NONE(0);

    companion object {

        /**
         * Matches the enum constant name exactly, case included; null or unknown names give NONE.
         */
        fun fromName(name: String?): UserRole {
            return values().firstOrNull { it.name == name } ?: NONE
        }

    }

}
