/*
 * Checks whether the cached badges config is fresh. It is fresh only if the cache file exists and
 * the last_update preference lies within the last day of the time provider's clock. A stale or
 * missing cache is reported as an allow-update event, and the answer is returned as a Boolean
 * without ever suspending.
 */
package com.yandex.passport.internal.badges;

import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import com.yandex.passport.internal.report.BadgesEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.badges.BadgesStorage$isBadgesConfigUpToDate$2", f = "BadgesStorage.kt", l = {}, m = "invokeSuspend")
public final class IsBadgesConfigUpToDateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BadgesStorage storage;

    public IsBadgesConfigUpToDateCoroutine(BadgesStorage badgesStorage, Continuation<? super IsBadgesConfigUpToDateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.storage = badgesStorage;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // Binds a new instance to the same storage; the scope argument is ignored.
        return (Continuation<Unit>) (Continuation) new IsBadgesConfigUpToDateCoroutine(this.storage, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IsBadgesConfigUpToDateCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resumption before any file or preference access.
        ResultKt.throwOnFailure(obj);
        BadgesStorage badgesStorage = this.storage;
        boolean z = false;
        if (badgesStorage.getCacheFile().exists()) {
            // A missing key reads as 0, so elapsed becomes the raw now() value.
            long j = badgesStorage.getPreferences().getLong("last_update", 0L);
            // The cached config counts as fresh for one day after its last update
            long elapsed = badgesStorage.getTimeProvider().now() - j;
            // A negative elapsed, from a timestamp ahead of the clock, counts as stale. Example:
            // last update 1,000 and now 86,400,999 give elapsed 86,399,999, just under 86,400,000,
            // so the cache is fresh; one millisecond later it is stale.
            if (elapsed >= 0L && elapsed < TimeUnit.DAYS.toMillis(1L)) {
                z = true;
            }
        }
        // Only the stale path reports, so a fresh check leaves no event.
        if (!z) {
            badgesStorage.getBadgesReporter().reportDefault(BadgesEvent.BadgesAllowUpdateCache.event);
        }
        return Boolean.valueOf(z);
    }
}
