package app.support;

/**
 * A simple data class that holds a boolean value.
 */
public final class FlagHolder {
    /**
     * Mutable on purpose, so code that holds the same instance sees later changes to the flag.
     */
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
