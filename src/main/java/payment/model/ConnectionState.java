/*
 * Three connection states as plain constants, with no data or transition rules.
 */
package payment.model;

public enum ConnectionState {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
