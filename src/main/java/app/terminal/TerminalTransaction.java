package app.terminal;

/**
 * A request for the terminal, with what is needed to run it and report its result.
 */
public interface TerminalTransaction {

    /**
     * Sends the request to the terminal on a background task.
     */
    void execute();
}
