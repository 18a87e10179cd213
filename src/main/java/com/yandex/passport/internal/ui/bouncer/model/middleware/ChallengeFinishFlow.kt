/*
 * Turns each ChallengeFinished action into a Route action carrying the same bouncer parameters.
 * collect subscribes to the source with a private collector that does the mapping, so nothing runs
 * until this flow is collected, and each finished challenge yields exactly one Route.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.ChallengeFinished
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.Route
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChallengeFinishFlow(
    private val source: ChallengeFinishActionFlow,
    private val middleware: ChallengeFinishMiddleware
) : Flow<BouncerAction> {
    override suspend fun collect(collector: FlowCollector<BouncerAction>) {
        source.collect(
            ChallengeFinishCollector(collector, middleware)
        )
    }

    private class ChallengeFinishCollector(
        val downstream: FlowCollector<BouncerAction>,
        val middleware: ChallengeFinishMiddleware
    ) : FlowCollector<ChallengeFinished> {
        /**
         * Emitting suspends until the downstream collector takes the Route, so finished challenges
         * are handled one at a time.
         */
        override suspend fun emit(value: ChallengeFinished) {
            downstream.emit(
                Route(value.bouncerParameters)
            )
        }
    }
}
