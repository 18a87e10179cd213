package feed.items;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton for an ad slot; all instances are equal.
 */
public final class FeedAdItem implements FeedItem {
    @NotNull
    public static final FeedAdItem instance = new FeedAdItem();

    @NotNull
    public String toString() {
        return "FeedAdItem";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof FeedAdItem) ? false : true;
        }
    }

    public int hashCode() {
        // Constant hash matches equals, which treats every instance as equal.
        return 1266628331;
    }
}
