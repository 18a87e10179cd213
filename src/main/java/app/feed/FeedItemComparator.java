package app.feed;

import app.post2.PostItemWithStreams;

import util.comparator.ComparatorHelper;

import java.util.Comparator;

/**
 * Orders items by their postItem products value; both arguments must be PostItemWithStreams.
 */
public final class FeedItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        int result;
        result = ComparatorHelper.compareValues(((PostItemWithStreams) a).postItem.products, ((PostItemWithStreams) b).postItem.products);
        return result;
    }
}
