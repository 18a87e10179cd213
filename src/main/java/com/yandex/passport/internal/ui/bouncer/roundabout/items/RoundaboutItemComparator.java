package com.yandex.passport.internal.ui.bouncer.roundabout.items;

/**
 * Shared comparator instance used to order roundabout items once the list is built.
 */
public final class RoundaboutItemComparator {

    @org.jetbrains.annotations.NotNull
    public static final com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemComparator instance = new com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemComparator();
}
