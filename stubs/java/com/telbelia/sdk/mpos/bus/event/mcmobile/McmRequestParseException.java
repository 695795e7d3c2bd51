// Stand-in for the terminal SDK's McmRequestParseException (the SDK is not served): the failure of
// reading a Masterpass (MCM) request or the keystore that signs it.
package com.telbelia.sdk.mpos.bus.event.mcmobile;

public class McmRequestParseException extends RuntimeException {

    public McmRequestParseException(Throwable cause) {
        super(cause);
    }
}
