/*
 * Two service lifecycle states, stopped or ready, with no transitions defined here.
 */
package payment.model;

public enum ServiceState {
    STOPPED,
    READY
}
