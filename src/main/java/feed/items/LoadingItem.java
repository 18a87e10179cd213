package feed.items;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton loading row; any two instances compare equal.
 */
public final class LoadingItem implements FeedItem {
    @NotNull
    public static final LoadingItem instance = new LoadingItem();

    @NotNull
    public String toString() {
        return "LoadingItem";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof LoadingItem) ? false : true;
        }
    }

    public int hashCode() {
        // Constant hash matches equals, which treats every instance as equal.
        return 841853816;
    }
}
