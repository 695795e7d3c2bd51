/*
 * Describes a live link to an external terminal as a display name plus a TerminalType, in a form
 * that can travel between Android components in a Parcel. writeToParcel writes the name and then
 * the type's ordinal. The Parcel constructor reads them back in that same order, so subclasses
 * must call super first and then append their own fields. Equality and hashing both use the name
 * and the type.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import payment.model.TerminalType;

public class ActiveSession implements Parcelable {

  public static final Creator<ActiveSession> CREATOR =
      new Creator<ActiveSession>() {

        @Override
        public ActiveSession createFromParcel(Parcel source) {
          return new ActiveSession(source);
        }

        @Override
        public ActiveSession[] newArray(int size) {
          return new ActiveSession[size];
        }
      };

  public final String externalDeviceName;

  public final TerminalType externalDevice;

  //---------------------------------------------------------------------------

  public ActiveSession(String name, TerminalType externalDevice) {
    // A null name is stored as "", so equals and hashCode can call methods on it without a null
    // check.
    this.externalDeviceName = name != null ? name : "";
    this.externalDevice = externalDevice;
  }

  // Parcelable

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(externalDeviceName);
    // -1 stands for a null type. Ordinals start at 0, so -1 cannot collide with a real constant.
    dest.writeInt(this.externalDevice == null ? -1 : this.externalDevice.ordinal());
  }

  public ActiveSession(Parcel in) {
    this.externalDeviceName = in.readString();
    int externalDeviceInt = in.readInt();
    // The stored ordinal indexes values(), so 2 becomes the third constant; both ends must declare
    // the enum constants in the same order.
    this.externalDevice = externalDeviceInt == -1 ? null : TerminalType.values()[externalDeviceInt];
  }

  @Override
  public int describeContents() {
    return 0;
  }

  // Equals & HashCode

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ActiveSession that = (ActiveSession) o;
    return externalDeviceName.equals(that.externalDeviceName)
        && externalDevice == that.externalDevice;
  }

  @Override
  public int hashCode() {
    int result = externalDeviceName.hashCode();
    result = 31 * result + (externalDevice != null ? externalDevice.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Device{" +
        "externalDeviceName='" + externalDeviceName + '\'' +
        ", externalDevice=" + externalDevice +
        '}';
  }

  /**
   * Returns null here; the subclasses override it with their own address.
   */
  public String getAddress() {
    return null;
  }

}
