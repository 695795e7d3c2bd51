/*
 * Pairs an error code with its message; the second constructor copies both from an RpcError, which
 * must not be null.
 */
package model;

import rpc.RpcError;

/**
 * An error of the Capture client: a code (negative, as the service reports them) and a message.
 */
public class CaptureError {

    public final int code;

    public final String message;

    public CaptureError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public CaptureError(RpcError error) {
        this(error.code, error.message);
    }

    @Override
    public String toString() {
        return "CaptureError{code=" + code + ", message=" + message + "}";
    }
}
