/*
 * Keeps only start requests, so StartSlothMiddleware's mapping sees nothing else.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [BouncerAction.StartSloth] actions ([ForwardingFlowCollector]'s other kind). */
internal class StartSlothFilterFlow(
    private val upstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Other actions are dropped without reaching the downstream collector.
        if (value is BouncerAction.StartSloth) upstream.emit(value)
    }
}
