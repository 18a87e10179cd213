/*
 * A coroutine body that records one polling update in the SharedPreferences of a PollingStorage.
 * It updates two counters, each paired with a start timestamp. create builds a fresh instance
 * bound to the same storage, and invoke runs it at once with Unit, so nothing carries over between
 * runs. It never suspends and always returns Unit.
 */
package com.yandex.passport.internal.link_auth;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.link_auth.PollingStorage$update$2", f = "PollingStorage.kt", l = {}, m = "invokeSuspend")
public final class PollingStorageUpdateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PollingStorage storage;

    public PollingStorageUpdateAction(PollingStorage pollingStorage, Continuation<? super PollingStorageUpdateAction> continuation) {
        super(2, (Continuation) continuation);
        this.storage = pollingStorage;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PollingStorageUpdateAction(this.storage, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PollingStorageUpdateAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any preference is touched.
        ResultKt.throwOnFailure(obj);
        PollingStorage pollingStorage = this.storage;
        // Counts updates per day and per ten minutes, restarting a count once its period has passed.
        SharedPreferences sharedPreferences = pollingStorage.preferences;
        // A missing timestamp reads as 0, so the very first update falls outside the window and
        // starts the daily count at 1.
        long j = sharedPreferences.getLong("link_auth_last_update", 0L);
        // getClass only makes a null timeSource throw; the time itself is read from
        // System.currentTimeMillis.
        pollingStorage.timeSource.getClass();
        // Example: a last update at 1,000 ms and a current time of 86,400,999 ms give a difference
        // of 86,399,999, below 86,400,000, so the count grows.
        boolean z = System.currentTimeMillis() - j < TimeUnit.DAYS.toMillis(1L);
        SharedPreferences sharedPreferences2 = pollingStorage.preferences;
        if (z) {
            int i = sharedPreferences.getInt("link_auth_current_count", 0);
            sharedPreferences2.edit().putInt("link_auth_current_count", i + 1).commit();
        } else {
            sharedPreferences2.edit().putInt("link_auth_current_count", 1).commit();
            // The timestamp moves only when the window restarts, so the day is measured from its
            // first update, not the latest.
            sharedPreferences2.edit().putLong("link_auth_last_update", System.currentTimeMillis()).commit();
        }
        SharedPreferences sharedPreferences3 = pollingStorage.preferences;
        long j2 = sharedPreferences3.getLong("link_auth_one_time_last_update", 0L);
        pollingStorage.timeSource.getClass();
        // The same check uses a 600,000 ms window on the separate one-time keys.
        boolean z2 = System.currentTimeMillis() - j2 < TimeUnit.MINUTES.toMillis(10L);
        SharedPreferences sharedPreferences4 = pollingStorage.preferences;
        if (z2) {
            int i2 = sharedPreferences3.getInt("link_auth_one_time_count", 0);
            sharedPreferences4.edit().putInt("link_auth_one_time_count", i2 + 1).commit();
        } else {
            sharedPreferences4.edit().putLong("link_auth_one_time_last_update", System.currentTimeMillis()).commit();
            sharedPreferences4.edit().putInt("link_auth_one_time_count", 1).commit();
        }
        return Unit.INSTANCE;
    }
}
