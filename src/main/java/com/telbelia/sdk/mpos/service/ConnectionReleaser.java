/*
 * Closes the owning thread's connection, then clears sleepFlag while holding its monitor and calls
 * notifyAll, so every thread waiting on that flag wakes and sees false.
 */
package com.telbelia.sdk.mpos.service;

public class ConnectionReleaser implements Runnable {
    public final XPayGenericTransactionService.TerminalThread owner;

    public ConnectionReleaser(XPayGenericTransactionService.TerminalThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.closeConnection();
        synchronized (this.owner.sleepFlag) {
            this.owner.sleepFlag.set(false);
            this.owner.sleepFlag.notifyAll();
        }
    }
}
