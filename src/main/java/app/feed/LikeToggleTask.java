/*
 * Flips the subscription state of the business profile cached under the given id and records the
 * change locally. It writes a timestamped local subscription row, moves the stored subscriptions
 * count by one, then starts a coroutine in the owner's scope to pass the change on without waiting
 * for it. It returns the new state, or null when no profile is cached.
 */
package app.feed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.prefs.AppPrefs;

import business.profile.BusinessProfileCacheHelper;

import com.yandex.rhythm.db.Database;

import java.util.concurrent.Callable;

import pkg.business.BusinessProfileEntity;

import subscription.LocalSubscriptionEntity;

public final class LikeToggleTask<V> implements Callable {
    public final Database database;
    public final SubscriptionsCacheHelper owner;
    public final String postId;

    public LikeToggleTask(Database database, SubscriptionsCacheHelper owner, String postId) {
        this.database = database;
        this.owner = owner;
        this.postId = postId;
    }

    @Override
    public final Object call() {
        Integer subs;
        Integer nextSubs;
        BusinessProfileEntity cachedProfile;
        boolean subscribed;
        final int defaultValue = 1;
        SubscriptionsCacheHelper subscriptionController = this.owner;
        BusinessProfileCacheHelper businessProfileCacheHelper = subscriptionController.getProfilesCacheHelper().get();
        cachedProfile = businessProfileCacheHelper.getCachedProfile(this.postId);
        Boolean liked2 = null;
        // Without a cached profile, nothing is written and the task returns null.
        if (cachedProfile != null) {
            subscribed = cachedProfile.getSubscribed();
            boolean nextState;
            nextState = !subscribed;
            long currentTimeMillis = System.currentTimeMillis();
            LocalSubscriptionEntity entity;
            // The entity stores the new state together with the current wall-clock time in
            // milliseconds.
            entity = new LocalSubscriptionEntity(this.postId, nextState, currentTimeMillis);
            this.database.localSubscriptionDao().insert(entity);
            AppPrefs appPrefs = subscriptionController.getPreferences();
            // Unsubscribing decrements the stored count and subscribing increments it, so 5
            // becomes 4 or 6; an unset count becomes 0 or 1.
            if (subscribed) {
                subs = appPrefs.getSubscriptionsCount();
                if (subs != null) {
                    subs = Integer.valueOf(subs.intValue() - defaultValue);
                } else {
                    subs = 0;
                }
            } else {
                nextSubs = appPrefs.getSubscriptionsCount();
                if (nextSubs != null) {
                    subs = Integer.valueOf(defaultValue + nextSubs.intValue());
                } else {
                    subs = Integer.valueOf(defaultValue);
                }
            }
            appPrefs.setSubscriptionsCount(subs);
            // Launched after the database row and the count are written; call returns before this
            // coroutine finishes.
            BuildersKt.launch(subscriptionController.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SubscriptionChangeLocalCoroutineKt.subscriptionChangeLocalCoroutine(subscriptionController, this.postId, continuation));
            liked2 = Boolean.valueOf(nextState);
        }
        return liked2;
    }
}
