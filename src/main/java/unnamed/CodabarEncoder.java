/*
 * Turns a Codabar message into a row of bar and space units for a one-dimensional barcode writer.
 * encode first settles the start and stop guards, adding 'A' at both ends when the text has none.
 * It then sizes the output by adding up unit widths. Last, it writes each character's seven
 * elements from its CodabarTables pattern, with a one-unit space between characters.
 */
package unnamed;

import com.google.zxing.oned.OneDimensionalCodeWriter;

@SuppressWarnings({"all"})
public final class CodabarEncoder extends OneDimensionalCodeWriter
{
  public static final char[] guardChars = {
    'A', 'B', 'C', 'D'
  };

  // These alternate guard letters are accepted only at the two ends. They are swapped for A, B, C
  // and D before lookup.
  public static final char[] altGuardChars = {
    'T', 'N', '*', 'E'
  };

  public static final char startGuard = guardChars[0];

  public static final char[] symbolChars = {
    '/', ':', '+', '.'
  };

  @Override
  public boolean[] encode(String paramString)
  {
    char c3;
    boolean flag1;
    boolean flag2;
    boolean flag3;
    boolean flag4;
    // Text shorter than two characters cannot hold both guards, so it is always wrapped. An empty
    // string becomes "AA", which is just the two guards.
    if (paramString.length() < 2) {
      paramString = startGuard + paramString + startGuard;
    } else {
      c3 = Character.toUpperCase(paramString.charAt(0));
      char c2 = Character.toUpperCase(paramString.charAt(paramString.length() - 1));
      flag1 = CodabarTables.contains(guardChars, c3);
      flag2 = CodabarTables.contains(guardChars, c2);
      flag3 = CodabarTables.contains(altGuardChars, c3);
      flag4 = CodabarTables.contains(altGuardChars, c2);
      // Both ends must come from the same guard set. A start in A-D needs a stop in A-D, and a
      // start in T, N, * or E needs a stop from that set. Text with a guard at neither end gets
      // 'A' on both sides. A guard at only one end is rejected.
      if (flag1) {
        if (!flag2) {
          throw new IllegalArgumentException("Invalid start/end guards: " + paramString);
        }
      }
      else if (flag3) {
        if (!flag4) {
          throw new IllegalArgumentException("Invalid start/end guards: " + paramString);
        }
      }
      else {
        if ((flag2) || (flag4)) {
          throw new IllegalArgumentException("Invalid start/end guards: " + paramString);
        }
        paramString = startGuard + paramString + startGuard;
      }
    }
  
    // The two guards take 20 units, each digit, '-' or '$' takes 9, and each symbol character
    // takes 10, plus one gap unit per boundary. For "A12A" that is 20+9+9 = 38, plus 3 gaps, so 41
    // elements. Middle characters are checked without upper-casing, and guard letters there are
    // refused.
    int i1 = 20;
    for (int i = 1; i < paramString.length() - 1; i++) {
      if ((Character.isDigit(paramString.charAt(i))) || (paramString.charAt(i) == '-') || (paramString.charAt(i) == '$')) {
        i1 += 9;
      } else if (CodabarTables.contains(symbolChars, paramString.charAt(i))) {
        i1 += 10;
      } else {
        throw new IllegalArgumentException("Cannot encode : '" + paramString.charAt(i) + '\'');
      }
    }
    boolean[] arrayOfBoolean = new boolean[i1 + (paramString.length() - 1)];
    i1 = 0;
    for (int i = 0; i < paramString.length(); i++) {
      c3 = Character.toUpperCase(paramString.charAt(i));
      // Only the first and last characters go through the alternate-guard swap.
      if ((i == 0) || (i == paramString.length() - 1)) {
        if (c3 == '*') {
          c3 = 'C';
        } else if (c3 == 'E') {
          c3 = 'D';
        } else if (c3 == 'N') {
          c3 = 'B';
        } else if (c3 == 'T') {
          c3 = 'A';
        }
      }
      // The search through ALPHABET is linear. If no entry matches, code stays 0 and all seven
      // elements are one unit wide.
      int k = 0;
      int code = 0;
      while (k < CodabarTables.ALPHABET.length) {
        if (c3 == CodabarTables.ALPHABET[k]) {
          code = CodabarTables.ENCODINGS[k];
          break;
        }
        k++;
      }
      // seven elements per symbol, alternating bar and space; a set bit makes the element two units wide
      k = 0;
      flag1 = true;
      int m = 0;
      while (k < 7) {
        arrayOfBoolean[i1] = flag1;
        i1++;
        // Bits are read from bit 6 down to bit 0, and the first element is a bar. m records that
        // the extra unit of a wide element has already been written.
        if (((code >> (6 - k) & 0x1) == 0) || (m == 1)) {
          flag1 ^= true;
          k++;
          m = 0;
        } else {
          m++;
        }
      }
      // There is no gap after the last character, which matches the length-1 gaps counted when
      // sizing.
      if (i < paramString.length() - 1)
      {
        arrayOfBoolean[i1] = false;
        i1++;
      }
    }
    return arrayOfBoolean;
  }
  
}
