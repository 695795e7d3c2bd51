package belvomex.capture;

/**
 * Receives the Capture client's connection state changes (scanner.ScannerSession).
 */
public interface BindingHintSetter {
}
