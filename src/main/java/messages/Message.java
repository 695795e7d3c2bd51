/*
 * Keeps a message's fields in a mutable list, in the order they are added.
 */
package messages;

import java.util.ArrayList;
import java.util.List;

import encoding.FieldEntry;

/** A terminal message; its body is the list of fields, written in order. */
public class Message {
    public final List<FieldEntry> fields = new ArrayList<>();
}
