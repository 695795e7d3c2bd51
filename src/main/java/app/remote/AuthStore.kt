/*
 * Shared holder for the last AuthResponse that ActivateCallback accepted; null until then.
 */
package app.remote

import app.api.response.AuthResponse

object AuthStore {
    var authResponse: AuthResponse? = null
}
