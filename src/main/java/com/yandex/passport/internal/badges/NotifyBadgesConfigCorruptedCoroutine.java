/*
 * Discards the cached badges config by removing the last_update preference and deleting the cache
 * file. After that, the freshness check finds no cache and treats the config as stale. It
 * completes without suspending and returns Unit whether or not cleanup succeeds.
 */
package com.yandex.passport.internal.badges;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.badges.BadgesStorage$notifyBadgesConfigCorrupted$2", f = "BadgesStorage.kt", l = {}, m = "invokeSuspend")
public final class NotifyBadgesConfigCorruptedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BadgesStorage storage;

    public NotifyBadgesConfigCorruptedCoroutine(BadgesStorage badgesStorage, Continuation<? super NotifyBadgesConfigCorruptedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.storage = badgesStorage;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NotifyBadgesConfigCorruptedCoroutine(this.storage, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyBadgesConfigCorruptedCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        BadgesStorage badgesStorage = this.storage;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Placed outside the try so that a failed resumption is rethrown rather than swallowed.
        ResultKt.throwOnFailure(obj);
        try {
            // The preference goes before the file, so a failure while deleting still leaves the
            // timestamp removed; the boolean results of commit() and delete() are ignored.
            badgesStorage.getPreferences().edit().remove("last_update").commit();
            badgesStorage.getCacheFile().delete();
            return Unit.INSTANCE;
        } catch (Exception unused) {
            return Unit.INSTANCE;
        }
    }
}
