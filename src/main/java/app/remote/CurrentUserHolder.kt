/*
 * Process-wide holder for the current user; it stays null until something assigns it.
 */
package app.remote

import app.model.User

object CurrentUserHolder {
    var currentUser: User? = null
}
