package com.yandex.passport.internal.ui.bouncer.roundabout.items;

/**
 * Shared comparator instance used to order roundabout items once the list is built.
 */
public final class RoundaboutItemComparator implements java.util.Comparator<java.lang.Object> {

    @org.jetbrains.annotations.NotNull
    public static final com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemComparator instance = new com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemComparator();

    /** Accounts first, then children's accounts, then phone-only accounts; the sort keeps the order within each kind. */
    @Override
    public int compare(java.lang.Object first, java.lang.Object second) {
        return Integer.compare(rank(first), rank(second));
    }

    private static int rank(java.lang.Object item) {
        if (item instanceof AccountItemData) return 0;
        if (item instanceof ChildAccountItem) return 1;
        return 2;
    }
}
