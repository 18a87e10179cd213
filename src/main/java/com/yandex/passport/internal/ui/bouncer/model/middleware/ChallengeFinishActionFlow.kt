/*
 * Narrows the bouncer's shared action stream to finished-challenge actions by handing each
 * collector to ChallengeFinishFilter.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The ChallengeFinished actions of the bouncer's action stream, in arrival order.
 */
internal class ChallengeFinishActionFlow(
    private val actions: MutableSharedFlow<BouncerAction>,
) : Flow<BouncerAction.ChallengeFinished> {
    override suspend fun collect(collector: FlowCollector<BouncerAction.ChallengeFinished>) {
        // Collecting a SharedFlow never completes normally, so this suspends until the collecting
        // coroutine is cancelled.
        actions.collect(ChallengeFinishFilter<BouncerAction>(collector))
    }
}
