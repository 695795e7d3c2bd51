package com.telbelia.sdk.mpos.bus.event.mcmobile;

/**
 * A Masterpass (MC mobile) request could not be read or prepared; wraps the cause.
 */
public class McmRequestParseException extends Exception {
    public McmRequestParseException(String message) {
        super(message);
    }

    public McmRequestParseException(Throwable cause) {
        super(cause);
    }
}
