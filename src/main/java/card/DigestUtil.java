/*
 * Renders a fixed slice of a byte array as hex text, two digits per byte.
 */
package card;

import java.util.Arrays;

public class DigestUtil {

    /**
     * The beacon UUID of a scan record (bytes 9 to 24 of the iBeacon advertisement) as 32
     * upper-case hex digits.
     */
    public static String digest(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : Arrays.copyOfRange(data, 9, 25)) {
            // Masking with 0xff makes a negative byte unsigned first, so the byte -1 becomes 255
            // and is written "FF".
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }
}
