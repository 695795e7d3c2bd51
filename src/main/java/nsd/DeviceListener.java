package nsd;

/**
 * Receives the services the network discovery finds and loses.
 */
public interface DeviceListener {
}
