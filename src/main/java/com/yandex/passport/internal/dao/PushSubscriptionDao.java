package com.yandex.passport.internal.dao;

import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.push.PushSubscription;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Stores push subscriptions keyed by account uid.
 */
public interface PushSubscriptionDao {
    void addSubscription(@NotNull PushSubscription subscription);

    /**
     * Removes every subscription of the given uid.
     */
    void deleteSubscriptions(@NotNull Uid uid);

    @NotNull
    ArrayList getSubscriptions();

    boolean hasSubscription(@NotNull PushSubscription subscription);

    /**
     * Returns a single subscription for the uid; callers must allow for none.
     */
    PushSubscription getSubscription(@NotNull Uid uid);
}
