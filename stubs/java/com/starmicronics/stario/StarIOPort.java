// Stand-in for the StarIO printer SDK (com.starmicronics.stario, not served). A printer is a device
// that can't be had here, so:
// - searchPrinter("BT:"/"ALL:") lists the paired Bluetooth devices of the phone, as the SDK does;
// - getPort(...) does not open the Bluetooth/USB/LAN printer the port name names: every port writes
//   to a local sink set by system properties, a file when "stario.port.file" is set, else the TCP
//   address "stario.port.host" (default 127.0.0.1) : "stario.port.tcp" (default 9100).
package com.starmicronics.stario;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StarIOPort {

    private static final String FILE_PROPERTY = "stario.port.file";
    private static final String HOST_PROPERTY = "stario.port.host";
    private static final String TCP_PROPERTY = "stario.port.tcp";

    private final String portName;
    private final Socket socket;
    private final OutputStream out;

    private StarIOPort(String portName, Socket socket, OutputStream out) {
        this.portName = portName;
        this.socket = socket;
        this.out = out;
    }

    /** Lists the printers reachable through the interface named by target ("BT:", "ALL:", ...). */
    public static List<PortInfo> searchPrinter(String target, Context context) throws StarIOPortException {
        List<PortInfo> found = new ArrayList<>();
        // Only BT: and ALL: are searched, and only over Bluetooth, whereas StarIO's ALL: also
        // finds LAN and USB printers; TCP:, USB: and other targets give an empty list here.
        if (target == null || !(target.startsWith("BT:") || target.startsWith("ALL:"))) {
            return found;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return found;
        }
        try {
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    String name = device.getName();
                    found.add(new PortInfo("BT:" + (name == null ? device.getAddress() : name), device.getAddress()));
                }
            }
        } catch (SecurityException e) {
            throw new StarIOPortException("Bluetooth permission missing", e);
        }
        return found;
    }

    /** Opens the port; here the local file or TCP sink described at the top of this file. */
    public static StarIOPort getPort(String portName, String portSettings, int timeoutMillis, Context context)
            throws StarIOPortException {
        // portSettings, context and the interface named in portName are not used here, whereas
        // StarIO reads the settings string to choose how it talks to the printer.
        String file = System.getProperty(FILE_PROPERTY);
        try {
            if (file != null && !file.isEmpty()) {
                return new StarIOPort(portName, null, new FileOutputStream(file, true));
            }
            String host = System.getProperty(HOST_PROPERTY, "127.0.0.1");
            int port = Integer.parseInt(System.getProperty(TCP_PROPERTY, "9100"));
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), timeoutMillis);
            socket.setSoTimeout(timeoutMillis);
            return new StarIOPort(portName, socket, socket.getOutputStream());
        } catch (IOException | NumberFormatException e) {
            throw new StarIOPortException("Failed to open port " + portName, e);
        }
    }

    /** Closes a port opened by getPort; a null port is ignored. */
    public static void releasePort(StarIOPort port) throws StarIOPortException {
        if (port == null) {
            return;
        }
        try {
            port.out.close();
            if (port.socket != null) {
                port.socket.close();
            }
        } catch (IOException e) {
            throw new StarIOPortException("Failed to close port " + port.portName, e);
        }
    }

    public void writePort(byte[] data, int offset, int size) throws StarIOPortException {
        try {
            out.write(data, offset, size);
            out.flush();
        } catch (IOException e) {
            throw new StarIOPortException("Failed to write to port " + portName, e);
        }
    }
}
