// Stands in for the maker's pulse library (not available): a grouping of samples, whose keys are
// ordered by their value.
package grouping;

public final class Grouping {

    /** The key of one group. */
    public static final class Key implements Comparable<Key> {
        public final String value;

        public Key(String value) {
            this.value = value;
        }

        @Override
        public int compareTo(Key other) {
            return value.compareTo(other.value);
        }
    }
}
