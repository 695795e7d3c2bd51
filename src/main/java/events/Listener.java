package events;

/**
 * Receives the events it is registered for; DispatchRunnable kind 3 hands each one over on the
 * executor registered with the listener.
 */
public interface Listener<T> {
    void dispatch(Event<T> event);
}
