/*
 * Comparator whose ordering is chosen by sortKind. Kind 0 orders Long values from largest to
 * smallest, so 5 comes before 3. Any other kind orders lists by the natural order of their first
 * Grouping.Key.
 */
package app.pulse;

import java.util.Comparator;
import java.util.List;

public final class TimestampComparator implements Comparator {
    public final int sortKind;

    public TimestampComparator(int sortKind) {
        this.sortKind = sortKind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int compare(Object left, Object right) {
        switch (sortKind) {
            case 0: {
                Long t1 = (Long) left;
                Long t2 = (Long) right;
                return Long.compare(t2, t1); // Sort descending
            }
            default: {
                // Each list must be non-empty and hold Keys, or get(0) or the cast throws.
                grouping.Grouping.Key id1 = ((List<grouping.Grouping.Key>) left).get(0);
                grouping.Grouping.Key id2 = ((List<grouping.Grouping.Key>) right).get(0);
                return id1.compareTo(id2);
            }
        }
    }
}
