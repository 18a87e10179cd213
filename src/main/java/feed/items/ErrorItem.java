package feed.items;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; every ErrorItem equals every other.
 */
public final class ErrorItem implements FeedItem {
    @NotNull
    public static final ErrorItem instance = new ErrorItem();

    @NotNull
    public String toString() {
        return "Error";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof ErrorItem) ? false : true;
        }
    }

    public int hashCode() {
        // Fixed hash, since all instances are equal.
        return -58759727;
    }
}
