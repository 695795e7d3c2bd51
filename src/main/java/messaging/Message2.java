package messaging;

/**
 * Marks the objects posted on the app bus between the terminal service and the screens.
 */
public interface Message2 {
}
