/*
 * Forwards each sloth result from the source flow into the view model's states, logging it first
 * when logging is enabled.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.sloth.SlothResult
import kotlinx.coroutines.flow.Flow
import logging.LogLevel
import logging.Logger

internal class ViewModelResultCoroutine(
    private val flow: Flow<SlothResult>,
    private val viewModel: SlothViewModel,
) {
    /**
     * Returns only when the source flow ends; results reach states one at a time, in source order.
     */
    suspend fun run() {
        flow.collect {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null,"New sloth result: $it")
            }
            viewModel.states.emit(it)
        }
    }
}
