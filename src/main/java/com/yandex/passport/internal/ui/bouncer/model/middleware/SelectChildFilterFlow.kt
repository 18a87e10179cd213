/*
 * Replaces each child choice with the Relogin action that SelectChildMiddleware builds from the
 * child's uid.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

/** Maps each [BouncerAction.ChildSelected] ([ConditionalFlowCollector]'s other kind) through [SelectChildMiddleware]. */
internal class SelectChildFilterFlow(
    private val upstream: FlowCollector<Any>,
    private val middleware: SelectChildMiddleware,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Precondition: the kind-1 filter upstream has already let through only ChildSelected
        // values, which this cast relies on.
        upstream.emit(middleware.selectChild(value as BouncerAction.ChildSelected))
    }
}
