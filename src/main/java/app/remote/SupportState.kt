/*
 * Flag set by SupportMessagesCallback after any reply or failure; no shown code resets it.
 */
package app.remote

object SupportState {
    var supportLoaded = false
}
