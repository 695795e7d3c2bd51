/*
 * Immutable bus message saying that a terminal device reached a connection state. deviceHash ties
 * the report to one session, and TerminalTransactionService checks it against its active session
 * before reposting the message as a sticky event.
 */
package app.terminal;

import payment.model.ConnectionState;
import payment.model.TerminalType;
import messaging.Message2;

public class TerminalStateChanged implements Message2 {
    public final int deviceHash;
    public final TerminalType device;
    public final ConnectionState state;

    public TerminalStateChanged(int deviceHash, TerminalType device, ConnectionState state) {
        this.deviceHash = deviceHash;
        this.device = device;
        this.state = state;
    }

    @Override
    public String toString() {
        return "TerminalStateChanged{" +
                "deviceHash='" + deviceHash + '\'' +
                ", device=" + device +
                ", state=" + state +
                '}';
    }

}
