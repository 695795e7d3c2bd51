// Stand-in for the StarIO printer SDK (com.starmicronics.stario, not served): one printer found by
// StarIOPort.searchPrinter, with its port name ("BT:<device name>") and MAC address.
package com.starmicronics.stario;

public class PortInfo {

    private final String portName;
    private final String macAddress;

    public PortInfo(String portName, String macAddress) {
        this.portName = portName;
        this.macAddress = macAddress;
    }

    public String getPortName() {
        return portName;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
