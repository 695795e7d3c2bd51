/*
 * Represents a terminal found on the local network: its type is always LAN_MDNS, and it carries an
 * address, port, service name, tid and serial number. In a Parcel, the parent's name and type
 * ordinal come first, then these five fields in declaration order. The private Parcel constructor
 * reads them back in that same order and is reached only through CREATOR. equals requires the
 * exact same class, an equal parent and each field equal, with two nulls counting as equal.
 * hashCode folds the same fields with a multiplier of 31, so equal objects always get equal
 * hashes.
 */
package app.device;

import android.os.Parcel;

import payment.model.TerminalType;

public class LanDevice extends ActiveSession {

  public static final Creator<LanDevice> CREATOR =
      new Creator<LanDevice>() {

        @Override
        public LanDevice createFromParcel(Parcel source) {
          return new LanDevice(source);
        }

        @Override
        public LanDevice[] newArray(int size) {
          return new LanDevice[size];
        }
      };

  public final String address;

  public final int port;

  public final String serviceName;

  public final String tid;

  public final String serialNumber;

  //---------------------------------------------------------------------------

  public LanDevice(
      String name, String address, int port, String serviceName, String tid, String serialNumber) {
    // The type is fixed here whatever the caller passes. A Parcel round trip restores whatever
    // ordinal was written.
    super(name, TerminalType.LAN_MDNS);
    this.address = address;
    this.port = port;
    this.serviceName = serviceName;
    this.tid = tid;
    this.serialNumber = serialNumber;
  }

  @Override
  public String getAddress() {
    return address;
  }

  // Parcelable

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(this.address);
    // The port int sits between strings, so the reader must keep exactly this order or later
    // fields would be read from the wrong bytes.
    dest.writeInt(this.port);
    dest.writeString(this.serviceName);
    dest.writeString(this.tid);
    dest.writeString(this.serialNumber);
  }

  private LanDevice(Parcel in) {
    super(in);
    this.address = in.readString();
    this.port = in.readInt();
    this.serviceName = in.readString();
    this.tid = in.readString();
    this.serialNumber = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  // Equals & HashCode

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || LanDevice.class != o.getClass()) return false;
    if (!super.equals(o)) return false;

    LanDevice that = (LanDevice) o;

    if (port != that.port) return false;
    // This comparison is null-safe: two null addresses are equal, and a null and a non-null
    // address are not.
    if (address != null ? !address.equals(that.address) : that.address != null) return false;
    if (serviceName != null ? !serviceName.equals(that.serviceName) : that.serviceName != null)
      return false;
    if (tid != null ? !tid.equals(that.tid) : that.tid != null) return false;
    return serialNumber != null ? serialNumber.equals(that.serialNumber) : that.serialNumber == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (address != null ? address.hashCode() : 0);
    // The port is added as it is; for example, port 8080 adds 8080 after the running total is
    // multiplied by 31.
    result = 31 * result + port;
    result = 31 * result + (serviceName != null ? serviceName.hashCode() : 0);
    result = 31 * result + (tid != null ? tid.hashCode() : 0);
    result = 31 * result + (serialNumber != null ? serialNumber.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The name and type are left out of this text, so two devices that differ only in name print
    // the same.
    return "XPayLanDevice{" +
        "address='" + address + '\'' +
        ", port=" + port +
        ", serviceName='" + serviceName + '\'' +
        ", tid='" + tid + '\'' +
        ", sn='" + serialNumber + '\'' +
        '}';
  }

}
