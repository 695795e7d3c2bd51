package model;

import app.barcode.BarcodeBytes;

/**
 * An event from a Capture device: its id (5 = decoded data, 6/8 = integer, 7 = byte) and value.
 */
public class CaptureEvent {

    public final int id;

    public final BarcodeBytes data;

    public final Integer intValue;

    public final Integer byteValue;

    public CaptureEvent(int id, BarcodeBytes data, Integer intValue, Integer byteValue) {
        this.id = id;
        this.data = data;
        this.intValue = intValue;
        this.byteValue = byteValue;
    }

    @Override
    public String toString() {
        return "CaptureEvent{id=" + id + "}";
    }
}
