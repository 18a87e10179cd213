/*
 * Wraps an upstream flow so each collection routes values through a mapping collector bound to a
 * middleware. Kind 0 uses DeleteBlockedMapCollector with a DeleteBlockedMiddleware, and any other
 * kind uses SortAccountsMapCollector with a SortAccountsMiddleware. upstream must be a
 * ClearPagesStatement and target must match the kind, or the casts throw ClassCastException.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import mvi.Middleware;

public final class SwitchingFlowCollector implements Flow {
    public final int kind;
    public final Flow upstream;
    public final Middleware target;

    public SwitchingFlowCollector(Flow upstream, Middleware target, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.target = target;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    DeleteBlockedMapCollector mapCollector = new DeleteBlockedMapCollector(collector, (DeleteBlockedMiddleware) target);
                    Object result = ((ClearPagesStatement) upstream).collect(mapCollector, continuation);
                    // Propagates the suspension marker so the caller suspends as well; any
                    // finished result is turned into Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    SortAccountsMapCollector sortAccountsCollector = new SortAccountsMapCollector(collector, (SortAccountsMiddleware) target);
                    Object result = ((ClearPagesStatement) upstream).collect(sortAccountsCollector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
