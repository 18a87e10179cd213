package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only [BouncerAction.ChildSelected] actions: [TerminalFlowCollector]'s other kind, whose
 * flow [ConditionalFlowCollector] hands to the child-selection middleware.
 */
internal class PostShareContext(
    private val upstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is BouncerAction.ChildSelected) upstream.emit(value)
    }
}
