/*
 * Resumes a suspended AnalyticsHelper uuid lookup. invokeSuspend saves the delivered value in
 * result, flags label, and calls getUuid again with itself as the continuation.
 */
package com.yandex.passport.common.analytics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.common.analytics.AnalyticsHelper", f = "AnalyticsHelper.kt", l = {67}, m = "getUuid-iY7QQdA$suspendImpl")
public final class GetUuidContinuation extends ContinuationImpl {
    public final AnalyticsHelper helper;
    public Object result;
    public int label;

    public GetUuidContinuation(AnalyticsHelper analyticsHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = analyticsHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Following the Kotlin coroutine convention, the sign bit tells getUuid this continuation
        // is resuming, so it reuses it rather than allocating another.
        this.label |= Integer.MIN_VALUE;
        // A suspension marker passes through unchanged; the answer is already a Uuid or null.
        return this.helper.getUuid(this);
    }
}
