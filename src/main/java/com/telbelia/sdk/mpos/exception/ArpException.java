/*
 * Checked exception built from a message, optionally with an underlying cause.
 */
package com.telbelia.sdk.mpos.exception;

public class ArpException extends Exception {
    public ArpException(String message) {
        super(message);
    }

    public ArpException(String message, Throwable cause) {
        super(message, cause);
    }
}
