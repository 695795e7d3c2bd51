/*
 * Runs as an unbound, non-sticky service whose only work is cleanup. When the app's task is
 * removed, it stops the current terminal's background services, unregisters the terminal from the
 * bus device registry and clears the registry state.
 */
package com.mividex.pinbox.mpos

import android.app.Service
import android.content.Intent
import android.os.IBinder
import bus.AppBus
import app.logging.Logger2
import java.util.Objects
import payment.model.TerminalRegistry

class TerminalService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        val tr = TerminalRegistry.getInstance()
        tr.state?.let { terminal ->
            Logger2.log("g", "Stopping external device service $terminal")
            Logger2.log("d", "onDestroy")
            Objects.requireNonNull(terminal).stopBackgroundServices()
            AppBus.getInstance().deviceRegistry.unregister(terminal)
            // Cleared last, so a repeated removal finds null and does nothing.
            tr.state = null
        }
    }
    
}
