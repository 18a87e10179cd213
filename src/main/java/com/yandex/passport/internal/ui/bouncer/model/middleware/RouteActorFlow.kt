/*
 * Filters the shared action stream down to Route actions only, passing each one on unchanged and
 * ignoring all others.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import kotlinx.coroutines.flow.MutableSharedFlow
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.Route
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RouteActorFlow(
    private val actions: MutableSharedFlow<BouncerAction>
) : Flow<Route> {
    override suspend fun collect(collector: FlowCollector<Route>) {
        actions.collect(
            RouteFilterCollector(collector)
        )
    }

    private class RouteFilterCollector(
        private val downstream: FlowCollector<Route>
    ) : FlowCollector<BouncerAction> {
        /**
         * Each emit runs inside the shared flow's collection, so a slow downstream holds back
         * delivery of further actions to this subscriber.
         */
        override suspend fun emit(value: BouncerAction) {
            if (value is Route) {
                downstream.emit(value)
            }
        }
    }
}
