/*
 * Decides whether the signed-in user's role grants a given role-level access. currentRole is read
 * anew from CurrentUserHolder on every check, and hasRoleAccess maps each requested role to the
 * current roles that pass.
 */
package app.remote

import app.model.User
import app.model.UserRole

object RolePermissions {

    // The signed-in user's role (NONE without one).
    val currentRole: UserRole get() = UserRole.fromName(CurrentUserHolder.currentUser?.userRole ?: "")
    var currentUser: User? = null

    /**
     * NONE and CONTRACT_OWNER are never granted. ADMINISTRATOR, FINANCE and USER_PLUS are granted
     * to CONTRACT_OWNER and ADMINISTRATOR, while USER_BASIC and USER_REGISTER are granted to
     * USER_PLUS as well. Example: a USER_PLUS user gets true for USER_BASIC but false for FINANCE.
     */
    fun hasRoleAccess(role: UserRole): Boolean {
        // Because this when is an expression with no else, it must cover every enum value, so
        // adding a UserRole won't compile until it gets a rule here.
        return when (role) {
            UserRole.NONE -> false
            UserRole.CONTRACT_OWNER -> false
            UserRole.ADMINISTRATOR -> currentRole == UserRole.CONTRACT_OWNER || currentRole == UserRole.ADMINISTRATOR
            UserRole.FINANCE -> currentRole == UserRole.CONTRACT_OWNER || currentRole == UserRole.ADMINISTRATOR
            UserRole.USER_PLUS -> currentRole == UserRole.CONTRACT_OWNER || currentRole == UserRole.ADMINISTRATOR
            UserRole.USER_BASIC -> currentRole == UserRole.CONTRACT_OWNER || currentRole == UserRole.ADMINISTRATOR || currentRole == UserRole.USER_PLUS
            UserRole.USER_REGISTER -> currentRole == UserRole.CONTRACT_OWNER || currentRole == UserRole.ADMINISTRATOR || currentRole == UserRole.USER_PLUS
        }
    }
}
