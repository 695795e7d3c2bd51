package encoding;

import java.util.Arrays;

/**
 * Growable buffer of message bytes, one byte (0-255) per int slot; position is the next slot to
 * write.
 */
public class MessageBuffer {
    public int[] data;
    public int position;

    public MessageBuffer(int capacity) {
        this.data = new int[capacity];
    }

    /**
     * Makes room for needed more slots after position. When the array is too small it grows by at
     * least growBy slots.
     */
    public void ensureCapacity(int needed, int growBy) {
        int required = position + needed;
        if (required > data.length) {
            data = Arrays.copyOf(data, Math.max(required, data.length + growBy));
        }
    }
}
