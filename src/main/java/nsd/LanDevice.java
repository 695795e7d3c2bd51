/*
 * Holds what is known about one device advertised on the local network: its service name, the host
 * address and port once resolved, and text attributes read from the service record. Equality and
 * hashing cover all seven fields, so two records of the same service compare unequal until their
 * resolved fields also match.
 */
package nsd;

/**
 * Represents a terminal device found on the LAN.
 */
public class LanDevice {

    /**
     * Address and port stay null until a resolved service record supplies both a host and a
     * nonzero port.
     */
    public String serviceName = null;
    public Integer port = null;
    public String address = null;
    // Device info
    public String sn = null;
    public String ip = null;
    public String alias = null;
    public String tid = null;

    public LanDevice(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same class, so a subclass instance is never equal to a LanDevice.
        if (obj == null || LanDevice.class != obj.getClass()) return false;

        LanDevice that = (LanDevice) obj;

        if (!serviceName.equals(that.serviceName)) return false;
        if (port != null ? !port.equals(that.port) : that.port != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (sn != null ? !sn.equals(that.sn) : that.sn != null) return false;
        if (ip != null ? !ip.equals(that.ip) : that.ip != null) return false;
        if (alias != null ? !alias.equals(that.alias) : that.alias != null) return false;
        return tid != null ? tid.equals(that.tid) : that.tid == null;
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields as equals with the usual multiply-by-31 scheme, null
        // fields contributing zero, so equal devices hash equally.
        int result = serviceName.hashCode();
        result = 31 * result + (port != null ? port.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (sn != null ? sn.hashCode() : 0);
        result = 31 * result + (ip != null ? ip.hashCode() : 0);
        result = 31 * result + (alias != null ? alias.hashCode() : 0);
        result = 31 * result + (tid != null ? tid.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "XPayLanDeviceResponse{" +
                "serviceName='" + serviceName + '\'' +
                ", port=" + port +
                ", address='" + address + '\'' +
                ", sn='" + sn + '\'' +
                ", ip='" + ip + '\'' +
                ", alias='" + alias + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }
}
