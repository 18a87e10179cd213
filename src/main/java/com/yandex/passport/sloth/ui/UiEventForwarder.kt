/*
 * Passes UI debug events to the interactor's setListener; while interactor is null, each event is
 * dropped with an error log.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.SlothDebugInfo
import logging.LogLevel
import logging.Logger

internal class UiEventForwarder {
    var interactor: SlothSlabBridge? = null

    fun reportEvent(event: SlothDebugInfo) {
        interactor?.setListener(event) ?: run {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "interactor is not ready")
            }
        }
    }
}
