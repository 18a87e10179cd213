/*
 * Exposes only the ChallengeRequired actions from the shared action stream as a flow of their own,
 * filtering each action through a private collector.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import kotlinx.coroutines.flow.MutableSharedFlow
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.ChallengeRequired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChallengeStartActionFlow(
    private val actions: MutableSharedFlow<BouncerAction>
) : Flow<ChallengeRequired> {
    /**
     * Collecting a shared flow never completes on its own, so this call stays suspended until the
     * collecting coroutine is cancelled; each call subscribes separately.
     */
    override suspend fun collect(collector: FlowCollector<ChallengeRequired>) {
        actions.collect(
            ChallengeStartFilterCollector(collector)
        )
    }

    private class ChallengeStartFilterCollector(
        private val downstream: FlowCollector<ChallengeRequired>
    ) : FlowCollector<BouncerAction> {
        override suspend fun emit(value: BouncerAction) {
            if (value is ChallengeRequired) {
                downstream.emit(value)
            }
        }
    }
}
