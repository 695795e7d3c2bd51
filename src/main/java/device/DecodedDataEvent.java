package device;

import app.barcode.BarcodeBytes;
import belvomex.capture.Device;

/**
 * Data a Capture device decoded (a scan), posted with the device that read it.
 */
public class DecodedDataEvent {

    public final Device device;

    public final BarcodeBytes decodedData;

    public DecodedDataEvent(Device device, BarcodeBytes decodedData) {
        this.device = device;
        this.decodedData = decodedData;
    }

    @Override
    public String toString() {
        return "DecodedDataEvent{device=" + device + ", decodedData=" + decodedData + '}';
    }
}
