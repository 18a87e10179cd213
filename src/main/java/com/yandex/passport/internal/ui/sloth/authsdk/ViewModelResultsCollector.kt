/*
 * Relays every sloth result from an upstream flow into the view model's eventFlow, in arrival
 * order, logging each one at debug level first so that collectors of eventFlow receive it.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.sloth.SlothResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.LogLevel
import logging.Logger

internal class ViewModelResultsCollector(
    private val flow: Flow<SlothResult>,
    private val viewModel: SlothAuthSdkViewModel,
) {

    /**
     * Returns only when the upstream flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        flow.collect(ViewModelResultsEmitter(viewModel))
    }

    private class ViewModelResultsEmitter(
        private val viewModel: SlothAuthSdkViewModel,
    ) : FlowCollector<SlothResult> {

        override suspend fun emit(value: SlothResult) {
            Logger.log(LogLevel.DEBUG) { "New sloth result: $value" }

            viewModel.eventFlow.emit(value)
        }

    }

}
