package app.barcode.api;

/**
 * Common type of the scanner's value classes: a symbology type, a device entry and the bytes of a
 * decoded barcode. The classes compare by value; the type adds no members.
 */
public interface BarcodeInfo {
}
