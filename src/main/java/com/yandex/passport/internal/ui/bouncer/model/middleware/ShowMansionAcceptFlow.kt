/*
 * Wraps the shared action stream as a cold flow whose collectors see only ShowMansion actions.
 * Each collect call subscribes to the shared flow again through a new filtering collector.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import kotlinx.coroutines.flow.MutableSharedFlow
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Lets only [BouncerAction.ShowMansion] actions through from [upstream]. */
internal class ShowMansionAcceptFlow(
    private val upstream: MutableSharedFlow<BouncerAction>
) : Flow<Any> {

    class ShowMansionFilterCollector(
        private val downstream: FlowCollector<Any>
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            when (value) {
                is BouncerAction.ShowMansion -> downstream.emit(value)
                else -> {}
            }
        }
    }

    /**
     * Collection does not complete on its own, because the upstream is a shared flow and shared
     * flows never complete.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ShowMansionFilterCollector(collector))
    }
}
