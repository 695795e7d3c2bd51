/*
 * Stages of ledger creation that the menu handler turns into dialog actions.
 */
package ledger3

enum class CreateState {
    NONE, LOADING, SUCCESS, FAILED
}
