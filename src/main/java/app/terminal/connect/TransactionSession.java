/*
 * Static helper that asks the system to start TerminalService before a transaction runs.
 */
package app.terminal.connect;

import android.content.Context;
import android.content.Intent;

import com.mividex.pinbox.mpos.TerminalService;

/**
 * Opens the session a terminal transaction runs in: makes sure TerminalService runs, so the
 * terminal binding is released when the task is swiped away during the transaction.
 */
public final class TransactionSession {

    private TransactionSession() {
    }

    public static void start(Context context) {
        try {
            // Only these two exceptions are swallowed; anything else startService throws reaches
            // the caller.
            context.startService(new Intent(context, TerminalService.class));
        } catch (IllegalStateException | SecurityException ignored) {
            // a background app may not start services; the running transaction goes on without it
        }
    }
}
