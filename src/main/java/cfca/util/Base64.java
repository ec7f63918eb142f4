package cfca.util;

/**
 * Base64 of the messages that travel between the institution and the payment system.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Uses the basic decoder, so text with line breaks or characters outside the alphabet throws
     * IllegalArgumentException.
     */
    public static byte[] decode(String text) {
        return java.util.Base64.getDecoder().decode(text);
    }
}
