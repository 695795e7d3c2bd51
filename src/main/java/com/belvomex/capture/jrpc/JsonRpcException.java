package com.belvomex.capture.jrpc;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public final class JsonRpcException extends RuntimeException {
    /**
     * Constructs a new {@code RuntimeException} with the current stack trace, the specified detail
     * message and the specified cause.
     *
     * @param message the detail message for this exception.
     * @param cause   the cause of this exception, may be {@code null}.
     */
    public JsonRpcException(final int code,
                            final String message,
                            final Throwable cause) {
        super(message, cause);
    }

}
