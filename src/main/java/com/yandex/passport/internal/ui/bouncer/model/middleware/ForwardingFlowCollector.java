/*
 * Wraps an upstream flow so each collection routes values through a filter collector that needs
 * only the downstream. Kind 0 uses FinishRegistrationFilterFlow, and any other kind uses
 * StartSlothFilterFlow. Unlike ConditionalFlowCollector and SwitchingFlowCollector, it takes no
 * middleware and accepts any Flow as upstream without a cast.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingFlowCollector implements Flow {
    public final Flow upstream;
    public final int kind;

    public ForwardingFlowCollector(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    FinishRegistrationFilterFlow finishRegistrationFilter = new FinishRegistrationFilterFlow(collector);
                    Object result = upstream.collect(finishRegistrationFilter, continuation);
                    // A suspended upstream returns its marker so the caller suspends; otherwise
                    // the completed collection is reported as Unit.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    StartSlothFilterFlow startSlothFilter = new StartSlothFilterFlow(collector);
                    Object result = upstream.collect(startSlothFilter, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
