package events;

/**
 * Receiver of data-collection events, held by DataCollectionConfig as its listener.
 */
public interface EventPublisher {
}
