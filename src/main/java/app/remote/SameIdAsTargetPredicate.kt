/*
 * Predicate matching any User whose id equals the target user's id.
 */
package app.remote

import app.model.User

internal class SameIdAsTargetPredicate(
    private val target: User
) : (User) -> Boolean {
    public override operator fun invoke(user: User): Boolean = user.id == target.id
}
