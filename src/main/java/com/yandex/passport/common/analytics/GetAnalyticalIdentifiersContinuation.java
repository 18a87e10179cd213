/*
 * Resumes a suspended AnalyticalIdentifiersProvider call. invokeSuspend keeps the delivered value
 * in result, flags label, and re-enters getAnalyticalIdentifiersWithTimeout with 0L and itself.
 */
package com.yandex.passport.common.analytics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider", f = "AnalyticalIdentifiersProvider.kt", l = {45}, m = "getAnalyticalIdentifiers-eAChlwQ")
public final class GetAnalyticalIdentifiersContinuation extends ContinuationImpl {
    public final AnalyticalIdentifiersProvider outerProvider;
    public Object result;
    public int label;
    // This is distinct from outerProvider and is not assigned in this class.
    public AnalyticalIdentifiersProvider provider;

    public GetAnalyticalIdentifiersContinuation(AnalyticalIdentifiersProvider analyticalIdentifiersProvider, ContinuationImpl continuation) {
        super(continuation);
        this.outerProvider = analyticalIdentifiersProvider;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resuming, so the re-entered function reuses this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.outerProvider.getAnalyticalIdentifiersWithTimeout(0L, this);
    }
}
