/*
 * Turns StartSloth actions from source into bouncer actions. Each StartSloth action produces the
 * single action that the middleware's actuallyStartSloth returns for its slothParams. Every
 * collect call starts its own collection of source with a new wrapping collector, so nothing is
 * shared between collectors.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.sloth.data.SlothAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartSlothMappedFlow(
    private val source: ForwardingFlowCollector,
    private val middleware: StartSlothMiddleware
) : Flow<BouncerAction> {

    override suspend fun collect(collector: FlowCollector<BouncerAction>) {
        source.collect(StartSlothMappingCollector(collector,  middleware))
    }

    private class StartSlothMappingCollector(
        private val downstream: FlowCollector<BouncerAction>,
        private val middleware: StartSlothMiddleware,
    ) : FlowCollector<BouncerAction.StartSloth> {

        override suspend fun emit(value: BouncerAction.StartSloth) {
            if (value.slothParams.variant is SlothAction.Login) {
                // The flag is read here, its value is not used
                middleware.featureFlags[FeatureFlags.CommonFlags.featureSloth]
            }

            // Each emit suspends until downstream has handled the action, so the next StartSloth
            // is not processed before then.
            downstream.emit(middleware.actuallyStartSloth(value.slothParams))
        }
    }
}
