/*
 * Adds a mutable flag, set at construction, to Message's field list.
 */
package messages;

/** A message whose body is a single switch state. */
public class SwitchMessage extends Message {
    public boolean enabled;

    public SwitchMessage(boolean enabled) {
        this.enabled = enabled;
    }
}
