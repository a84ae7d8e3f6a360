/*
 * Hashes the UTF-8 bytes of the query with MD5 and writes each of the 16 digest bytes as two hex
 * digits, giving a 32-character string.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs a query: the lower-case hex MD5 of its text. */
public class SignGenerator {

    public String sign(String query) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(query.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as
                // "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
