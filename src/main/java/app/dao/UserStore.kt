/*
 * Declares saving a User and looking one up by string id, which returns a non-null User.
 */
package app.dao

import app.model.User

interface UserStore {
    fun save(user: User)

    fun find(id: String): User
}
