/*
 * Forwards each auth action from the source flow into the view model's events, logging it at debug
 * level when logging is enabled.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.SlothAuthAction
import kotlinx.coroutines.flow.Flow
import logging.LogLevel
import logging.Logger

internal class ViewModelCommandCoroutine(
    private val flow: Flow<SlothAuthAction>,
    private val viewModel: SlothViewModel,
) {
    /**
     * Returns only when the source flow completes; each action is emitted before the next one is
     * collected.
     */
    suspend fun run() {
        flow.collect {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null,"New sloth commandRequest: $it")
            }
            viewModel.events.emit(it)
        }
    }
}
