/*
 * Kinds of change passed to ItemChangeListener.onItemChanged with an optional item.
 */
package app.viewmodel2

enum class ChangeType {
    ADDED,
    REMOVED,
    CHANGED,
    GROUP,
    CLEAR,
    RESTORE,
    DISCOUNT
}
