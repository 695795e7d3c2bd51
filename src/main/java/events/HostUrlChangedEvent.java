package events;

/**
 * The acquirer host settings were changed; the terminal service is to use the new ones.
 */
public class HostUrlChangedEvent {

    @Override
    public String toString() {
        return "HostUrlChangedEvent";
    }
}
