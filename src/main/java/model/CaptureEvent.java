/*
 * Carries an event from a Capture device. The short constructor leaves stringValue and deviceInfo
 * null, while the full one takes every value and stores a byte as an Integer; toString shows only
 * the id.
 */
package model;

import app.barcode.BarcodeBytes;
import app.barcode.BarcodeEntry;

/**
 * An event from a Capture device: its id (5 = decoded data, 6/8 = integer, 7 = byte) and value.
 */
public class CaptureEvent {

    public final int id;

    public final BarcodeBytes data;

    public final Integer intValue;

    public final Integer byteValue;

    public final String stringValue;

    public final BarcodeEntry deviceInfo;

    public CaptureEvent(int id, BarcodeBytes data, Integer intValue, Integer byteValue) {
        this.id = id;
        this.data = data;
        this.intValue = intValue;
        this.byteValue = byteValue;
        this.stringValue = null;
        this.deviceInfo = null;
    }

    /**
     * An event as the Capture service sends it: valueType tells which one value is set (0 none,
     * 1 byte, 2 int, 4 string, 5 decoded data, 6 device info).
     */
    public CaptureEvent(int id, int valueType, Byte byteValue, Integer intValue, String stringValue, BarcodeBytes data,
            BarcodeEntry deviceInfo) {
        this.id = id;
        this.data = data;
        this.intValue = intValue;
        // Widening keeps the sign: a byte 0xFF becomes -1, not 255. A null byte stays null.
        this.byteValue = byteValue == null ? null : Integer.valueOf(byteValue);
        this.stringValue = stringValue;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        return "CaptureEvent{id=" + id + "}";
    }
}
