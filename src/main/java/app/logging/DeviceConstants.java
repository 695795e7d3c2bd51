/*
 * Static checks on terminal values; the private constructor keeps the class from being
 * instantiated.
 */
package app.logging;

/**
 * Checks on values the terminal sends or is sent.
 */
public final class DeviceConstants {

    private DeviceConstants() {
    }

    /**
     * Null, empty or blank: a value that stands for "none" and is not set or sent.
     */
    public static boolean isReserved(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * A terminal id is one to eight printable ASCII characters, not all blank.
     */
    public static boolean isValidTerminalId(String id) {
        // Blank ids fail first; for example "TERM0001" (8 characters) passes the length check and
        // "TERM00012" (9) fails it.
        if (isReserved(id) || id.length() > 8) {
            return false;
        }
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            // Only 0x20 to 0x7E pass, so tabs, newlines and any non-ASCII letter give false.
            if (c < 0x20 || c > 0x7E) {
                return false;
            }
        }
        return true;
    }
}
