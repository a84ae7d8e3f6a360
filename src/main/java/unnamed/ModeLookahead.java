/*
 * Estimates, character by character from startpos, the codewords each of the six Data Matrix
 * encodation modes needs for the rest of the message, and returns the mode to use next.
 * lookAheadTest keeps a fractional cost per mode. From the fourth character on, it compares the
 * rounded costs and returns early once one mode clearly wins; at the end of the message, fixed tie
 * rules decide. findMinimums rounds the costs and marks the cheapest modes.
 */
package unnamed;

import java.util.Arrays;

/**
 * The look-ahead test of Data Matrix high-level encoding (ISO/IEC 16022, annex P): which
 * encodation mode writes the rest of the message in the fewest codewords, given the mode in use.
 * Modes: 0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256.
 */
public final class ModeLookahead {

    /**
     * These values index the count arrays and are also the values lookAheadTest returns.
     */
    public static final int ASCII = 0;
    public static final int C40 = 1;
    public static final int TEXT = 2;
    public static final int X12 = 3;
    public static final int EDIFACT = 4;
    public static final int BASE256 = 5;

    private ModeLookahead() {
    }

    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        // With nothing left to encode, the current mode is kept.
        if (startpos >= msg.length()) {
            return currentMode;
        }
        float[] counts;
        // The current mode starts free, each other mode at its latch cost (1 from ASCII, 2
        // otherwise), and Base 256 a quarter more; e.g. from C40 the counts are {1, 0, 2, 2, 2,
        // 2.25}.
        if (currentMode == ASCII) {
            counts = new float[]{0, 1, 1, 1, 1, 1.25f};
        } else {
            counts = new float[]{1, 2, 2, 2, 2, 2.25f};
            counts[currentMode] = 0;
        }

        int processed = 0;
        int[] intCounts = new int[6];
        int[] mins = new int[6];
        while (true) {
            // At the end, ASCII wins any tie it is part of; next, a sole cheapest Base 256,
            // EDIFACT, Text or X12 wins, in that order; anything else returns C40.
            if (startpos + processed == msg.length()) {
                int min = findMinimums(counts, intCounts, mins);
                int minCount = sum(mins);
                if (intCounts[ASCII] == min) {
                    return ASCII;
                }
                if (minCount == 1 && mins[BASE256] > 0) {
                    return BASE256;
                }
                if (minCount == 1 && mins[EDIFACT] > 0) {
                    return EDIFACT;
                }
                if (minCount == 1 && mins[TEXT] > 0) {
                    return TEXT;
                }
                if (minCount == 1 && mins[X12] > 0) {
                    return X12;
                }
                return C40;
            }

            char c = msg.charAt(startpos + processed);
            processed++;

            // Two digits share one ASCII codeword, so each adds a half; any other character first
            // rounds up a pending half digit, e.g. "1" then "A" gives ceil(0.5) + 1 = 2.
            if (isDigit(c)) {
                counts[ASCII] += 0.5f;
            } else if (isExtendedAscii(c)) {
                counts[ASCII] = (float) Math.ceil(counts[ASCII]) + 2;
            } else {
                counts[ASCII] = (float) Math.ceil(counts[ASCII]) + 1;
            }

            // C40, Text and X12 fit three values in two codewords, so a character of the mode's
            // own set costs 2/3; EDIFACT fits four in three; other characters cost more, most for
            // 128 to 255.
            counts[C40] += isNativeC40(c) ? 2.0f / 3.0f : isExtendedAscii(c) ? 8.0f / 3.0f : 4.0f / 3.0f;
            counts[TEXT] += isNativeText(c) ? 2.0f / 3.0f : isExtendedAscii(c) ? 8.0f / 3.0f : 4.0f / 3.0f;
            counts[X12] += isNativeX12(c) ? 2.0f / 3.0f : isExtendedAscii(c) ? 13.0f / 3.0f : 10.0f / 3.0f;
            counts[EDIFACT] += isNativeEdifact(c) ? 3.0f / 4.0f : isExtendedAscii(c) ? 17.0f / 4.0f : 13.0f / 4.0f;
            counts[BASE256] += 1;

            // Early choices start at the fourth character and are re-checked after each later one;
            // the loop goes on while no rule returns.
            if (processed >= 4) {
                findMinimums(counts, intCounts, mins);
                int minCount = sum(mins);

                // Example from ASCII with "1234": ASCII 2; C40, Text, X12 and EDIFACT 4; Base 256
                // ceil(5.25) = 6; so ASCII is strictly cheapest.
                if (intCounts[ASCII] < intCounts[BASE256] && intCounts[ASCII] < intCounts[C40]
                        && intCounts[ASCII] < intCounts[TEXT] && intCounts[ASCII] < intCounts[X12]
                        && intCounts[ASCII] < intCounts[EDIFACT]) {
                    return ASCII;
                }
                // Reaching here with none of C40, Text, X12 or EDIFACT at the minimum means Base
                // 256 holds it, alone or tied with ASCII.
                if (intCounts[BASE256] < intCounts[ASCII]
                        || mins[C40] + mins[TEXT] + mins[X12] + mins[EDIFACT] == 0) {
                    return BASE256;
                }
                if (minCount == 1 && mins[EDIFACT] > 0) {
                    return EDIFACT;
                }
                if (minCount == 1 && mins[TEXT] > 0) {
                    return TEXT;
                }
                if (minCount == 1 && mins[X12] > 0) {
                    return X12;
                }
                // C40 must be at least two below ASCII, Base 256, EDIFACT and Text and not above
                // X12; otherwise no choice is made and the scan goes on.
                if (intCounts[C40] + 1 < intCounts[ASCII] && intCounts[C40] + 1 < intCounts[BASE256]
                        && intCounts[C40] + 1 < intCounts[EDIFACT] && intCounts[C40] + 1 < intCounts[TEXT]) {
                    if (intCounts[C40] < intCounts[X12]) {
                        return C40;
                    }
                    if (intCounts[C40] == intCounts[X12]) {
                        // X12 wins when an X12 terminator or separator comes before a character
                        // X12 cannot write.
                        for (int p = startpos + processed + 1; p < msg.length(); p++) {
                            char tc = msg.charAt(p);
                            if (isX12TermSep(tc)) {
                                return X12;
                            }
                            if (!isNativeX12(tc)) {
                                break;
                            }
                        }
                        return C40;
                    }
                }
            }
        }
    }

    /**
     * Rounds the counts up into intCounts, marks in mins the modes with the smallest count and
     * returns that count.
     */
    private static int findMinimums(float[] counts, int[] intCounts, int[] mins) {
        int min = Integer.MAX_VALUE;
        Arrays.fill(mins, 0);
        for (int i = 0; i < 6; i++) {
            // Costs round up because only whole codewords are written.
            intCounts[i] = (int) Math.ceil(counts[i]);
            int current = intCounts[i];
            // A smaller count clears the marks of earlier modes, so mins ends with a 1 for each
            // tied cheapest mode, e.g. {2,4,4,4,4,6} gives 2 and marks only ASCII.
            if (min > current) {
                min = current;
                Arrays.fill(mins, 0);
            }
            if (min == current) {
                mins[i]++;
            }
        }
        return min;
    }

    private static int sum(int[] values) {
        int total = 0;
        for (int value : values) {
            total += value;
        }
        return total;
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * Characters above 255 match none of these tests and are costed like ordinary characters
     * outside each mode's set.
     */
    private static boolean isExtendedAscii(char c) {
        return c >= 128 && c <= 255;
    }

    private static boolean isNativeC40(char c) {
        return c == ' ' || isDigit(c) || (c >= 'A' && c <= 'Z');
    }

    private static boolean isNativeText(char c) {
        return c == ' ' || isDigit(c) || (c >= 'a' && c <= 'z');
    }

    private static boolean isNativeX12(char c) {
        return isX12TermSep(c) || c == ' ' || isDigit(c) || (c >= 'A' && c <= 'Z');
    }

    private static boolean isX12TermSep(char c) {
        return c == '\r' || c == '*' || c == '>';
    }

    private static boolean isNativeEdifact(char c) {
        return c >= ' ' && c <= '^';
    }
}
