/*
 * One user list row: either a role header with its title, or a user.
 */
package app.users

import app.model.User

data class UserListModel (
    var type:  UserListItemType = UserListItemType.HEADER,
    var headerTitle:  String = "",
    var user:  User? = null
)
