/*
 * Wraps an upstream flow so every collection routes values through a filter tied to a middleware.
 * Kind 0 uses SaveAccountFilterFlow with a LoadAccountsMiddleware, and any other kind uses
 * SelectChildFilterFlow with a SelectChildMiddleware. upstream must be a TerminalFlowCollector and
 * target must match the kind, or the casts throw ClassCastException.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import mvi.Middleware;

public final class ConditionalFlowCollector implements Flow {
    public final Flow upstream;
    public final Middleware target;
    /**
     * Any value but 0 selects the SelectChildFilterFlow path.
     */
    public final int kind;

    public ConditionalFlowCollector(Flow upstream, Middleware target, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.target = target;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    SaveAccountFilterFlow saveAccountFilter = new SaveAccountFilterFlow(collector, (LoadAccountsMiddleware) target);
                    Object result = ((TerminalFlowCollector) upstream).collect(saveAccountFilter, continuation);
                    // The suspension marker goes back untouched so the caller suspends too; any
                    // completed result is reported as Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    SelectChildFilterFlow selectChildFilter = new SelectChildFilterFlow(collector, (SelectChildMiddleware) target);
                    Object result = ((TerminalFlowCollector) upstream).collect(selectChildFilter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
