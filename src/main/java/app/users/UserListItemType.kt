/*
 * Row kinds of the user list. The adapter uses their ordinals as view types.
 */
package app.users

enum class UserListItemType {
    HEADER, USER
}
