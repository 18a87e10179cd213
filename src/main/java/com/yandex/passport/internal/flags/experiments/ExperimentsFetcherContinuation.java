/*
 * Holds the suspended state of ExperimentsFetcher.fetchExperiments so that, under Kotlin's
 * coroutine convention, the call can resume where it stopped after either of its two suspension
 * points.
 */
package com.yandex.passport.internal.flags.experiments;

import org.jetbrains.annotations.NotNull;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.flags.experiments.ExperimentsFetcher", f = "ExperimentsFetcher.kt", l = {41, 43}, m = "fetchExperiments")
public final class ExperimentsFetcherContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ExperimentsFetcher savedFetcher;
    public kotlin.Result pendingValue;
    public Object result;
    // Records which suspension point to resume from; its sign bit is set on resume as a marker.
    public int label;

    @NotNull
    public final ExperimentsFetcher fetcher;

    public ExperimentsFetcherContinuation(@NotNull ExperimentsFetcher fetcher, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit tells fetchExperiments that this is a resumption of this same
        // continuation rather than a fresh call, so it reuses the saved state.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetchExperiments(null, this);
    }
}
