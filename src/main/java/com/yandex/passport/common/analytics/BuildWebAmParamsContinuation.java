/*
 * Resumes a suspended AnalyticsHelper call. invokeSuspend stores the delivered value in result,
 * flags label, and re-enters getAnalyticsParams with itself as the continuation.
 */
package com.yandex.passport.common.analytics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.common.analytics.AnalyticsHelper", f = "AnalyticsHelper.kt", l = {50}, m = "buildWebAmParams$suspendImpl")
public final class BuildWebAmParamsContinuation extends ContinuationImpl {
    public final AnalyticsHelper helper;
    public Object result;
    public int label;
    public AnalyticalCharacteristics provider;

    public BuildWebAmParamsContinuation(AnalyticsHelper analyticsHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = analyticsHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resuming, so, following the Kotlin
        // coroutine convention, the re-entered function reuses it instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.helper.getAnalyticsParams(null, null, this);
    }
}
