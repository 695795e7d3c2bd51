package app.terminal.connect;

/**
 * A connector for one kind of payment terminal.
 */
public interface Connector {
}
