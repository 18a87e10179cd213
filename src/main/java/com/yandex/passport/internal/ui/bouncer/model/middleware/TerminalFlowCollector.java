/*
 * Wraps an upstream flow so every collection routes values through a collector that holds only the
 * downstream. Kind 0 uses LoginStateFilter, and any other kind uses PostShareContext.
 * ConditionalFlowCollector casts its upstream to this type, so this class sits directly beneath it
 * in that chain.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TerminalFlowCollector implements Flow {
    public final Flow upstream;
    public final int kind;

    public TerminalFlowCollector(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    LoginStateFilter loginStateFilter = new LoginStateFilter(collector);
                    Object result = upstream.collect(loginStateFilter, continuation);
                    // When the upstream suspends, its marker is handed back so the caller
                    // suspends; a finished collection is reported as Unit instead of the raw
                    // result.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    PostShareContext postShareContext = new PostShareContext(collector);
                    Object result = upstream.collect(postShareContext, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
