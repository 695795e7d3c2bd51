/*
 * Checked exception that only wraps a cause; its message is the cause's toString, or null when
 * there is no cause.
 */
package com.telbelia.sdk.mpos.exception;

public class SendArpTimeoutException extends Exception {
    public SendArpTimeoutException(Throwable cause) {
        super(cause);
    }
}
