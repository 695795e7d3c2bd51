/*
 * Predicate matching a User whose id equals the given id.
 */
package app.remote

import app.model.User

internal class IdMatchPredicate(private val id: Int) : (User) -> Boolean {
    public override operator fun invoke(user: User): Boolean = user.id == id
}
