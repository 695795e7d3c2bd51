package app.heartbeat;

/**
 * Marks a component that uses heartbeats; the controller is handed every registered one.
 */
public interface HeartBeatSubscriber {
}
