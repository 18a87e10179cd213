/*
 * Declares three suspend-style tombstone operations keyed by a string. Each takes a Continuation
 * and may return COROUTINE_SUSPENDED.
 */
package com.yandex.passport.internal.network.backend;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface TombstoneRemoteSource {
    Object storeTombstone(String str, @NotNull Continuation<? super Unit> continuation);
    Object readTombstone(String str, @NotNull Continuation<? super Unit> continuation);
    Object hasTombstone(String str, @NotNull Continuation<? super Boolean> continuation);
}
