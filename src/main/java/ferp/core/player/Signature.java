/*
 * Signs and checks messages with an MD5 hex digest of the message wrapped in a fixed salt on both
 * sides.
 */
package ferp.core.player;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Signature {
    private static final String SALT = "<SIGNATURE_SALT>";

    public static String generate(String message) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            String stamped = SALT + message + SALT;
            digest.reset();
            // The positive BigInteger drops leading zero digits, so the hex string can be shorter
            // than 32 characters.
            BigInteger bigInt = new BigInteger(1, digest.digest(stamped.getBytes()));
            return bigInt.toString(16);
        } catch (NoSuchAlgorithmException ignored) {
            // without MD5 no signature can be produced
        }

        // Reached only when MD5 is unavailable.
        return "";
    }

    public static boolean verify(String signature, String message) {
        // MessageDigest.isEqual compares the two byte arrays in time that does not depend on where
        // they differ.
        return MessageDigest.isEqual(signature.getBytes(StandardCharsets.UTF_8), generate(message).getBytes(StandardCharsets.UTF_8));
    }
}
