package com.yandex.passport.common.analytics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Saved state for resuming getUuid after a suspension.
 */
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
        // Setting the sign bit flags a resume so the callee reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        Object uuid$suspendImpl = AnalyticsHelper.getUuid$suspendImpl(this.helper, this);
        // A suspension marker passes through unchanged, a null result stays null, and a string is
        // wrapped in Uuid.
        return uuid$suspendImpl == CoroutineSingletons.COROUTINE_SUSPENDED ? uuid$suspendImpl : uuid$suspendImpl != null ? new com.yandex.passport.common.value.Uuid((String)uuid$suspendImpl) : null;
    }
}
