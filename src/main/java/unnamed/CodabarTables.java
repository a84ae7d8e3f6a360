package unnamed;

/**
 * The Codabar symbol table CodabarEncoder looks characters up in: each symbol is seven elements
 * (bar, space, bar, ... bar), and a set bit in its encoding marks a wide element, most significant
 * bit first.
 */
public final class CodabarTables {

    public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();

    public static final int[] ENCODINGS = {
            0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, // 0-9
            0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01a, 0x029, 0x00b, 0x00e, // -$:/.+ABCD
    };

    private CodabarTables() {
    }

    /**
     * Whether array holds key.
     */
    public static boolean contains(char[] array, char key) {
        if (array != null) {
            for (char c : array) {
                if (c == key) {
                    return true;
                }
            }
        }
        return false;
    }
}
