/*
 * Adds a mutable flag, set at construction, to Message's field list.
 */
package messages;

/** A message whose body is a single on/off option. */
public class OptionMessage extends Message {
    public boolean enabled;

    public OptionMessage(boolean enabled) {
        this.enabled = enabled;
    }
}
