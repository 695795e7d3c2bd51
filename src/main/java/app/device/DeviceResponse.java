/*
 * Wraps bytes received from a device and caches their length; the array is stored uncopied, and a
 * null array throws on construction.
 */
package app.device;

import java.util.Arrays;

public class DeviceResponse {

  public final int length;

  public final byte[] data;

  public DeviceResponse(byte[] bytes) {
    this.length = bytes.length;
    this.data = bytes;
  }

  @Override
  public String toString() {
    return "ReceivedMessage - length=" + length
        + ", bytes " + Arrays.toString(data);
  }
}
