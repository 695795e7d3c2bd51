/*
 * Declares what a terminal adapter must offer: lifecycle calls (connect, start2, stop, reset),
 * readiness checks, sending requests or raw packets, and building device responses.
 */
package app.terminal;

import com.telbelia.sdk.mpos.exception.SendArpTimeoutException;

import app.device.DeviceResponse;

public interface TerminalCommunication {

    void sendRequest(Object message);

    void stop();

    void reset();

    void connect();

    void disconnect();

    void start2();

    boolean isConnected();

    boolean isReady();

    void handleMessage2(Object message);

    boolean sendPacket(byte[] message) throws SendArpTimeoutException;

    DeviceResponse buildResponse(Object message);

}
