/*
 * Filters the shared action stream down to Reset actions, the ones RestartActor reacts to; every
 * other action is skipped.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import kotlinx.coroutines.flow.MutableSharedFlow
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.Reset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RestartActorFlow(
    private val actions: MutableSharedFlow<BouncerAction>
) : Flow<Reset> {
    /**
     * Because a shared flow's collect does not return by itself, this keeps running until the
     * caller's coroutine is cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Reset>) {
        actions.collect(
            RestartFilterCollector(collector)
        )
    }

    private class RestartFilterCollector(
        private val downstream: FlowCollector<Reset>
    ) : FlowCollector<BouncerAction> {
        override suspend fun emit(value: BouncerAction) {
            if (value is Reset) {
                downstream.emit(value)
            }
        }
    }
}
