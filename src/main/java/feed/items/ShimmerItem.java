package feed.items;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton shimmer placeholder; all instances compare equal.
 */
public final class ShimmerItem implements FeedItem {
    @NotNull
    public static final ShimmerItem instance = new ShimmerItem();

    @NotNull
    public String toString() {
        return "ShimmerItem";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof ShimmerItem) ? false : true;
        }
    }

    public int hashCode() {
        // Constant hash matches equals, which treats every instance as equal.
        return -1538075459;
    }
}
