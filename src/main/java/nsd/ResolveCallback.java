package nsd;

/**
 * Receives the outcome of resolving one discovered service.
 */
public interface ResolveCallback {
}
