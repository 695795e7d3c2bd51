/*
 * Plain enum with no fields; callers branch on the constant, and the two DISCONNECTED values split
 * the no-connection case by message kind.
 */
package app.forwarding;

/**
 * Outcome of passing a terminal message on to the host.
 */
public enum TerminalMessage {
    SUCCESS,
    FAIL,
    /** A message other than CONNECT arrived while no host connection was open. */
    NOT_CONNECT_WHEN_DISCONNECTED,
    /** DISCONNECT arrived, or could not be sent, while no host connection was open. */
    DISCONNECT_WHEN_DISCONNECTED,
    OPEN_CONNECTION_FAILED
}
