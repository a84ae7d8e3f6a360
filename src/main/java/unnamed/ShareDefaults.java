package unnamed;

/**
 * Fallback values of the share cache: the directory used when neither external storage nor the
 * app's cache directory is known, and the bytes of a file that cannot be read.
 */
public final class ShareDefaults {

    private ShareDefaults() {
    }

    public static String getDefaultPath() {
        return System.getProperty("java.io.tmpdir", "");
    }

    public static byte[] getDefaultBytes() {
        return new byte[0];
    }
}
