package com.yandex.passport.internal.network.backend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import org.jetbrains.annotations.NotNull;

/**
 * Each call is a suspend function taking a host string; the return may be a suspension marker
 * rather than a value.
 */
public interface TombstoneRemoteSource {
    Object storeTombstone(String str, @NotNull ContinuationImpl continuation);
    Object readTombstone(String str, @NotNull SuspendLambda continuation);
    Object hasTombstone(String str, @NotNull ContinuationImpl continuation);
}
