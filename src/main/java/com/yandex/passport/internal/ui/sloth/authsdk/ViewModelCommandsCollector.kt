/*
 * Relays every sloth action from an upstream flow into the view model's pageFlow, in arrival
 * order, logging each one at debug level first so that collectors of pageFlow receive it.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.sloth.SlothAuthAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.LogLevel
import logging.Logger

internal class ViewModelCommandsCollector(
    private val flow: Flow<SlothAuthAction>,
    private val viewModel: SlothAuthSdkViewModel,
) {

    /**
     * Returns only when the upstream flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        flow.collect(ViewModelCommandsEmitter(viewModel))
    }

    private class ViewModelCommandsEmitter(
        private val viewModel: SlothAuthSdkViewModel,
    ) : FlowCollector<SlothAuthAction> {

        override suspend fun emit(value: SlothAuthAction) {
            Logger.log(LogLevel.DEBUG) { "New sloth commandRequest: $value" }

            viewModel.pageFlow.emit(value)
        }

    }

}
