/*
 * Keeps one StringCallback per paxId in a shared map. Registering an id that is already present
 * keeps the first callback, so a callback is replaced by unregistering first.
 */
package app.remote

import app.viewmodel2.StringCallback

object ListenerRegistry {
    var listeners: MutableMap<Int, StringCallback> = mutableMapOf()

    fun register(paxId: Int, callback: StringCallback) {
        if(!listeners.containsKey(paxId)) {
            listeners[paxId] = callback
        }
    }

    fun unregister(paxId: Int) {
        if(listeners.containsKey(paxId))
        listeners.remove(paxId)
    }
}
