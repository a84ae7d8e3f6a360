/*
 * Immutable pair of ints with value equality: two pairs are equal when both fields match, and the
 * hash is the XOR of the fields.
 */
package unnamed;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntPair)) {
            return false;
        } else {
            IntPair pair = (IntPair)other;
            return this.first == pair.first && this.second == pair.second;
        }
    }

    @Override
    public final int hashCode() {
        // Swapped pairs such as (1,2) and (2,1) share hash 3, and every (n,n) hashes to 0; equals
        // still tells them apart.
        return this.first ^ this.second;
    }

    @Override
    public final String toString() {
        // Renders the pair as first(second), so (3,7) becomes "3(7)".
        return "" + this.first + "(" + this.second + ')';
    }
}
