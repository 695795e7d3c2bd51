package app.certificates;

/**
 * A running exchange with the terminal that a result handler answers through.
 */
public interface Connection {
}
