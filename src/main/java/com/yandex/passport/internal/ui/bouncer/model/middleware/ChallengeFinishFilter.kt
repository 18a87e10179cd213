/*
 * Narrows a stream of arbitrary values to ChallengeFinished actions only.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

internal class ChallengeFinishFilter<T>(
    private val downstream: FlowCollector<BouncerAction.ChallengeFinished>
) : FlowCollector<Any?> {
    /**
     * Any other value is dropped without error, null included, because the is-check fails on null.
     */
    override suspend fun emit(value: Any?) {
        if (value is BouncerAction.ChallengeFinished) {
            downstream.emit(value)
        }
    }
}
