package com.yandex.passport.internal.ui.bouncer.model.middleware;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that feeds the upstream into a filtering collector chosen by kind: the upstream of
 * SwitchingFlowCollector. Kind 0 passes on only DeletedAccountAuth actions and all other kinds
 * only SortAccounts actions.
 */
public final class ClearPagesStatement implements Flow {
    public final Flow upstream;
    public final int kind;

    public ClearPagesStatement(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        FlowCollector filter = kind == 0 ? new DeleteBlockedFilterCollector(collector) : new SortAccountsFilterFlow(collector);
        Object result = upstream.collect(filter, continuation);
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }
}
