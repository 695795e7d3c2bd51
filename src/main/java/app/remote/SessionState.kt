/*
 * Process-wide holder of session values, each unset (false or null) until other code assigns it.
 */
package app.remote

import app.viewmodel2.ActionListener
import app.model.Order
import app.socket.WebSocket

internal object SessionState {
    var initialized: Boolean = false
    var settings: Order? = null
    var config: WebSocket? = null
    var store: ActionListener? = null
}
