package belvomex.capture;

import app.barcode.BarcodeBytes;

public final class ResponseWrapper {

    /**
     * Gets the raw data of this event.
     */
    public final BarcodeBytes payload;

    public ResponseWrapper(Device source, BarcodeBytes data) {
        // The payload refers to the passed BarcodeBytes; this constructor makes no copy.
        this.payload = data;
    }

}
