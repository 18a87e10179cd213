package com.yandex.passport.internal.flags.experiments;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the state of a suspended fetchExperiments call, which has two suspension points.
 */
@ih.e_2(c = "com.yandex.passport.internal.flags.experiments.ExperimentsFetcher", f = "ExperimentsFetcher.kt", l = {41, 43}, m = "fetchExperiments")
public final class ExperimentsFetcherContinuation extends ih.c_2 {
    public ExperimentsFetcher savedFetcher;
    // Keeps the value computed before suspending so it survives until the call resumes.
    public bh.r_2 pendingValue;
    public Object result;
    public int label;

    @NotNull
    public final ExperimentsFetcher fetcher;

    public ExperimentsFetcherContinuation(@NotNull ExperimentsFetcher fetcher, ih.c_2 completion) {
        super(completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so fetchExperiments reuses it
        // instead of wrapping it again; that is also why null is passed for the first argument.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.fetchExperiments(null, this);
    }
}
