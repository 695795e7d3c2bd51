package app.certificates;

import app.device.DeviceResponse;
import app.message.CommunicationMessage;

/**
 * Link between the handler and the app: send forwards events and decode parses raw device
 * responses.
 */
public interface Transport {

    void send(Object responseMessage);

    CommunicationMessage decode(DeviceResponse message);
}
