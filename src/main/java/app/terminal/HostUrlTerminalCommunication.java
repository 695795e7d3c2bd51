package app.terminal;

import app.certificates.AddressConnector;
import app.forwarding.TerminalMessage;

/**
 * Interface for terminal communication that requires additional host urls.
 */
public interface HostUrlTerminalCommunication extends TerminalCommunication {

    /**
     * Parses provide response to proper form.
     * Raw response provided as binary responses are parsed to readable values
     *
     * @param response response from terminal
     * @return parsed message
     */
    TerminalMessage parseMessage(byte[] response);

    /**
     * Checks if adapter is open.
     *
     * @return true if is open, false otherwise
     */
    boolean isOpen();

    /**
     * Checks if adapter is available.
     *
     * @return true if is available, false otherwise
     */
    boolean isAvailable();

    /**
     * Sends new set of host urls to terminal.
     *
     * @param connectorList connector built from the host url setting
     */
    void updateHostUrls(AddressConnector connectorList);
}
