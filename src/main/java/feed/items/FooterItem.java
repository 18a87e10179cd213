package feed.items;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton footer; any two FooterItem instances compare equal.
 */
public final class FooterItem implements FeedItem {
    @NotNull
    public static final FooterItem instance = new FooterItem();

    @NotNull
    public String toString() {
        return "FooterItem";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof FooterItem) ? false : true;
        }
    }

    public int hashCode() {
        // Constant hash matches equals, which treats every instance as equal.
        return -1316044507;
    }
}
