/*
 * Represents a Bluetooth device found by a scan, adding its hardware address and bonded state to
 * the name and type held in ActiveSession. The constructor rejects the network terminal types. The
 * Parcel form is the parent's fields followed by the address and a one-byte paired flag, which are
 * read back in that order. equals and hashCode extend the parent's versions with both of these
 * fields.
 */
package app.device;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;

import payment.model.TerminalType;

public class DiscoveredDevice extends ActiveSession {

  public static final Creator<DiscoveredDevice> CREATOR =
      new Creator<DiscoveredDevice>() {

        @Override
        public DiscoveredDevice createFromParcel(Parcel source) {
          return new DiscoveredDevice(source);
        }

        @Override
        public DiscoveredDevice[] newArray(int size) {
          return new DiscoveredDevice[size];
        }
      };

  public final String address;

  public final boolean paired;

  //---------------------------------------------------------------------------

  public DiscoveredDevice(BluetoothDevice device, TerminalType type) {
    // The super call must run first, so the name and type are stored before the check below; a
    // null device throws here.
    super(device.getName(), type);

    // A null type passes this check, because only three specific constants are refused.
    if (type == TerminalType.LAN || type == TerminalType.LAN_MDNS || type == TerminalType.MP_CASTLES) {
      throw new IllegalArgumentException("Bad external device type: " +
          "XPayExternalDevice." + type.name());
    }

    this.address = device.getAddress();
    // Only BOND_BONDED counts as paired; a device still in the middle of bonding is stored as
    // unpaired.
    this.paired = device.getBondState() == BluetoothDevice.BOND_BONDED;
  }

  // Parcelable

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parent fields go first so the Parcel constructor can hand the same Parcel to super before
    // reading the address and the flag.
    super.writeToParcel(dest, flags);
    dest.writeString(address);
    dest.writeByte((byte) (paired ? 1 : 0));
  }

  public DiscoveredDevice(Parcel in) {
    super(in);
    this.address = in.readString();
    this.paired = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String getAddress() {
    return address;
  }

  // Equals & HashCode

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    // The exact class is compared, so a DiscoveredDevice never equals an ActiveSession or a
    // LanDevice that has the same name and type.
    if (obj == null || DiscoveredDevice.class != obj.getClass()) return false;
    if (!super.equals(obj)) return false;

    DiscoveredDevice that = (DiscoveredDevice) obj;

    if (paired != that.paired) return false;
    return address.equals(that.address);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + address.hashCode();
    result = 31 * result + (paired ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BluetoothDevice{" +
        ", address='" + address + '\'' +
        ", statusPaired=" + paired +
        '}';
  }

}
