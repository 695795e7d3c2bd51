package app.certificates;

/**
 * Callback that takes one raw byte message from a host reader.
 */
public interface MessageReceiver {

    void receive(byte[] message);

}
