/*
 * Orders items by sort key: each argument is cast to SortableItem, its key is extracted, and
 * ComparatorUtils compares the two keys.
 */
package app.sort;

import java.util.Comparator;

import model.SortableItem;

import util.comparator.ComparatorUtils;
import util.sortkey.SortKeyExtractor;

public final class SortKeyComparator<T> implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return ComparatorUtils.compare(SortKeyExtractor.extract((SortableItem) o1).getSortKey(), SortKeyExtractor.extract((SortableItem) o2).getSortKey());
    }
}
