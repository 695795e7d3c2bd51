package events;

/**
 * An event handed to a {@link Listener}.
 */
public class Event<T> {
}
