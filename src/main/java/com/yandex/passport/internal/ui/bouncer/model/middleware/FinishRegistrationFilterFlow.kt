/*
 * Acts as a filter stage in a collector chain: FinishRegistration actions reach the wrapped
 * collector unchanged, and any other value is discarded without error.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [BouncerAction.FinishRegistration] actions. */
internal class FinishRegistrationFilterFlow(
    private val upstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (value) {
            is BouncerAction.FinishRegistration -> upstream.emit(value)
            else -> {}
        }
    }
}
