/*
 * Groups static helpers for sRGB and linear channel conversion used by blendColors, identity
 * formatting, byte-length and range checks, byte array concatenation, copying a parent view's hint
 * into EditorInfo, and writing message bodies into a MessageBuffer. The encoding path starts in
 * encodeMessageBody, which picks a layout from the type already stored at data[1]. For field-list
 * types it emits group and subgroup markers and hands each entry to writeField. The public static
 * sharedState field is not read by any of these helpers.
 */
package app.support;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.telbelia.sdk.mpos.exception.ArpException;

import encoding.FieldEntry;
import encoding.MessageBuffer;
import encoding.TextEncoder;
import graphics.ColorMath;
import messages.Message;
import messages.OptionMessage;
import messages.SwitchMessage;

/** Static helpers for colors, byte arrays, input hints and message encoding. */
public class ColorUtils {

    public static SharedState sharedState;

    // Converts an sRGB-encoded color channel value in [0,1] to linear RGB.
    public static float srgbToLinear(float colorChannelValue) {
        // The linear segment below 0.04045 meets the power curve there. Example: 0.5 gives ((0.5 +
        // 0.055) / 1.055)^2.4, about 0.214.
        return colorChannelValue <= 0.04045f
                ? colorChannelValue / 12.92f
                : (float) Math.pow((colorChannelValue + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * Implements the inverse conversion. Converts a linear color channel value in [0,1] to an
     * sRGB-encoded value in [0,1].
     */
    public static float linearToSrgb(float colorChannelValue) {
        // The threshold 0.0031308 is 0.04045 / 12.92, so the two functions invert each other
        // piecewise. Example: 0.214 maps back to about 0.5.
        return colorChannelValue <= 0.0031308f
                ? colorChannelValue * 12.92f
                : (float) (Math.pow(colorChannelValue, 1f / 2.4f) * 1.055f - 0.055f);
    }

    public static void appendIdentity(Object o, StringBuilder output) {
        if (o == null) {
            output.append("null");
        } else {
            // getSimpleName is empty for anonymous classes, so the binary name is used instead,
            // cut after its last dot. For example, a.b.Outer$1 becomes Outer$1.
            String name = o.getClass().getSimpleName();
            if (name.length() <= 0) {
                name = o.getClass().getName();
                int start = name.lastIndexOf('.');
                if (start > 0) {
                    name = name.substring(start + 1);
                }
            }

            // The appended text is the name, an opening brace and the identity hash in hex, such
            // as Foo{1b6d3586. It ignores any overridden hashCode.
            output.append(name).append('{').append(Integer.toHexString(System.identityHashCode(o)));
        }
    }

    /**
     * Example: actual 3, expected 4 and type int throw "cannot convert to int if length != 4 bytes
     * (was 3)".
     */
    public static void checkByteLength(int actual, int expected, String type) {
        if (actual != expected) {
            String message =
                    new StringBuilder()
                                    .append("cannot convert to ")
                                    .append(type)
                                    .append(" if length != ")
                                    .append(expected)
                                    .append(" bytes (was ")
                            .append(actual).append(")").toString();
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkRange(int length, int offset, int n, String type) {
        // Example: length 8, offset 6 and n 4 give 10 > 8, so it throws. Offset 4 with n 4 passes.
        if ((offset < 0) || (offset + n > length)) {
            throw new IndexOutOfBoundsException(
                    "cannot get " + type + " from index out of bounds: " + offset);
        }
    }

    public static byte[] concatArrays(byte[]... byteArrays) {
        int totalLength = 0;

        // A first pass sums the lengths so the result is allocated once. An empty argument list
        // yields an empty array, and a null element throws NullPointerException.
        for (byte[] a : byteArrays)  {
            totalLength += a.length;
        }

        byte[] result = new byte[totalLength];
        int pos = 0;

        // Arrays are copied in argument order, so {1,2} and {3} give {1,2,3}.
        for (byte[] a : byteArrays) {
            System.arraycopy(a, 0, result, pos, a.length);
            pos += a.length;
        }

        return result;
    }


    /**
     * Blends between two colors by linearly interpolating red, green, blue and alpha components
     * directly.
     *
     * <p>The colors need to be in the sRGB color space, and the interpolation performed in the linear
     * RGB color space.
     */
    public static int blendColors(float ratio, int startColor, int endColor) {
        // Equal colors return unchanged and skip the conversion round trip.
        if (startColor == endColor) {
            return startColor;
        }

        // The mask after each shift strips sign extension from the top byte. Alpha stays linear,
        // while the RGB channels are decoded from sRGB before blending.
        float startAlpha = ((startColor >> 24) & 0xFF) / 255.0f;
        float startRed = srgbToLinear(((startColor >> 16) & 0xFF) / 255.0f);
        float startGreen = srgbToLinear(((startColor >> 8) & 0xFF) / 255.0f);
        float startBlue = srgbToLinear((startColor & 0xFF) / 255.0f);
        float endAlpha = ((endColor >> 24) & 0xFF) / 255.0f;
        float endRed = srgbToLinear(((endColor >> 16) & 0xFF) / 255.0f);
        float endGreen = srgbToLinear(((endColor >> 8) & 0xFF) / 255.0f);
        float endBlue = srgbToLinear((endColor & 0xFF) / 255.0f);
        // Each channel passes end, start, ratio and start to ColorMath.interpolate in that order.
        float outAlpha = ColorMath.interpolate(endAlpha, startAlpha, ratio, startAlpha);

        float outRed = ColorMath.interpolate(endRed, startRed, ratio, startRed);

        float outGreen = ColorMath.interpolate(endGreen, startGreen, ratio, startGreen);

        float outBlue = ColorMath.interpolate(endBlue, startBlue, ratio, startBlue);

        // Blended channels are re-encoded to sRGB and scaled back to 0..255 before rounding.
        float encodedRed = linearToSrgb(outRed) * 255.0f;
        float encodedGreen = linearToSrgb(outGreen) * 255.0f;
        float encodedBlue = linearToSrgb(outBlue) * 255.0f;
        // The rounded channels are repacked as ARGB, so alpha 0.502 gives 128 in the top byte.
        return (Math.round(outAlpha * 255.0f) << 24)
                | (Math.round(encodedRed) << 16)
                | (Math.round(encodedGreen) << 8)
                | Math.round(encodedBlue);
    }

    /** Sets editorInfo.hintText if inputConnection is not null and there is no hint text. */
    public static InputConnection applyParentHint(
            InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // With no connection, or a hint already set, nothing changes and the connection is
        // returned as given.
        if (inputConnection == null || editorInfo.hintText != null) {
            return inputConnection;
        }
        // Use the hint of the nearest parent view that provides one.
        ViewParent parent = view.getParent();
        // The walk stops at the first ancestor that is not a View, such as a null parent. If no
        // WithHint ancestor is found, hintText stays null.
        while (parent instanceof View) {
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                return inputConnection;
            }
            parent = parent.getParent();
        }
        return inputConnection;
    }

    /**
     * Writes the body of the message into the buffer, depending on the message type stored at
     * index 1 of the buffer.
     */
    public static void encodeMessageBody(Message message, MessageBuffer buffer) throws ArpException {
        // The type is read from data[1], so the buffer must already hold the header before this
        // call.
        int[] data = buffer.data;
        int type = data[1];
        // Types 6 and 83 write no body. Types 21 and 65 cast the message and write a single 1 only
        // when enabled. Any other type outside 99, 101, 104 and 116 throws ArpException.
        if (type != 6) {
            if (type != 21) {
                if (type != 65) {
                    if (type != 83) {
                        if (type != 99 && type != 101 && type != 104 && type != 116) {
                            throw new ArpException(new StringBuilder("Message type 0x")
                                    .append(Integer.toHexString(buffer.data[1])).append(" is not implemented").toString());
                        }
                        // Both trackers start at 0, so the first entry with a non-zero group and a
                        // subgroup or field id emits a group marker.
                        int lastGroupId = 0;
                        int lastSubgroupId = 0;
                        for (FieldEntry entry : message.fields) {
                            int groupId = entry.groupId;
                            int tag = 27;
                            // A group marker is 27, the group id and the encoded bytes of an empty
                            // string. An entry with no subgroup or field id gets no marker here,
                            // because writeField emits 27 and the group id itself.
                            if (lastGroupId != groupId && (entry.subgroupId > 0 || entry.fieldId > 0)) {
                                byte[] bytes = TextEncoder.encode("");
                                buffer.ensureCapacity(bytes.length + 2, 50);
                                buffer.data[buffer.position++] = 27;
                                buffer.data[buffer.position++] = groupId;
                                for (byte value : bytes) {
                                    buffer.data[buffer.position++] = value & 0xff;
                                }
                                // Resetting this makes a subgroup marker appear again in the new
                                // group.
                                lastSubgroupId = 0;
                            }
                            int subgroupId = entry.subgroupId;
                            // Example: entries (g1,s0,f5) then (g1,s2,f7). The first writes 27,1,
                            // then 29,5 and its value. The second writes 28,2, then 29,7 and its
                            // value.
                            if (lastSubgroupId != subgroupId && entry.fieldId > 0) {
                                int currentGroupId = entry.groupId;
                                byte[] bytes = TextEncoder.encode("");
                                buffer.ensureCapacity(bytes.length + 2, 50);
                                // A non-zero subgroup gets tag 28 with its own id. Returning to
                                // subgroup 0 writes 27 with the current group id.
                                if (subgroupId != 0) {
                                    tag = 28;
                                }
                                buffer.data[buffer.position++] = tag;
                                if (subgroupId == 0) {
                                    subgroupId = currentGroupId;
                                }
                                buffer.data[buffer.position++] = subgroupId;
                                for (byte value : bytes) {
                                    buffer.data[buffer.position++] = value & 0xff;
                                }
                            }
                            // The trackers take the entry's raw ids, not the substituted marker
                            // id.
                            lastGroupId = entry.groupId;
                            lastSubgroupId = entry.subgroupId;
                            writeField(entry, buffer);
                        }
                    }
                    return;
                }
                if (((OptionMessage) message).enabled) {
                    data[buffer.position++] = 1;
                }
                return;
            }
            // A ClassCastException is thrown if the message does not match the class expected for
            // its type.
            if (((SwitchMessage) message).enabled) {
                data[buffer.position++] = 1;
            }
        }
    }

    /** Writes a tag for the deepest non-zero id of the entry, that id and the encoded value. */
    public static void writeField(FieldEntry entry, MessageBuffer buffer) {
        // ensureCapacity is called with the two header slots plus the value bytes before anything
        // is written.
        byte[] bytes = TextEncoder.encode(entry.value);
        buffer.ensureCapacity(bytes.length + 2, 50);
        int fieldId = entry.fieldId;
        // Example: (g3,s4,f0) writes tag 28 and id 4. (g3,s0,f0) writes 27 and 3.
        buffer.data[buffer.position++] = fieldId != 0 ? 29 : entry.subgroupId != 0 ? 28 : 27;
        int id = fieldId;
        if (id == 0) {
            id = entry.subgroupId;
            if (id == 0) {
                id = entry.groupId;
            }
        }
        buffer.data[buffer.position++] = id;
        for (byte value : bytes) {
            // Masking with 0xff stores each byte as 0..255 in the int array rather than as a
            // negative value.
            buffer.data[buffer.position++] = value & 0xff;
        }
    }
}
