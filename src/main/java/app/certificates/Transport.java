/*
 * Client side of the handler: send hands objects onward, decode turns device responses into
 * messages.
 */
package app.certificates;

import com.telbelia.sdk.mpos.exception.ArpException;

import app.device.DeviceResponse;
import app.message.CommunicationMessage;

public interface Transport {

    void send(Object responseMessage);

    CommunicationMessage decode(DeviceResponse message) throws ArpException;
}
