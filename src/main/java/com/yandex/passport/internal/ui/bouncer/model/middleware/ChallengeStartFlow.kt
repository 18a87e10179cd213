/*
 * Feeds every ChallengeRequired action from ChallengeStartActionFlow through
 * ChallengeStartMiddleware.handle and emits whatever action it returns in place of the original.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.ChallengeRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChallengeStartFlow(
    private val source: ChallengeStartActionFlow,
    private val middleware: ChallengeStartMiddleware
) : Flow<BouncerAction> {
    override suspend fun collect(collector: FlowCollector<BouncerAction>) {
        source.collect(
            ChallengeStartCollector(collector, middleware)
        )
    }

    private class ChallengeStartCollector(
        private val downstream: FlowCollector<BouncerAction>,
        private val middleware: ChallengeStartMiddleware
    ) : FlowCollector<ChallengeRequired> {
        /**
         * The next source action is not taken until both handle and the downstream emit return, so
         * challenge requests are processed strictly in arrival order.
         */
        override suspend fun emit(value: ChallengeRequired) {
            downstream.emit(
                middleware.handle(value)
            )
        }
    }
}
