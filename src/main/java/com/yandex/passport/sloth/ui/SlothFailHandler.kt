/*
 * Turns a failure into one outgoing action through SlothActionReporter: a native run reports an
 * error result, and any other run requests going back.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothEventError
import com.yandex.passport.sloth.SlothUiAction
import com.yandex.passport.sloth.data.SlothParams
import logging.LogLevel
import logging.Logger

internal class SlothFailHandler(
    private val reporter: EventReporter,
    private val eventSender: SlothActionReporter,
    private val params: SlothParams,
) {

    suspend fun onFail(runInNative: Boolean) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onFail $runInNative")
        }
        // For a web run, Back gets true as its first argument plus runInNative, which is always
        // false on that branch.
        if (runInNative) {
            eventSender.onResult(SlothEventError)
        } else {
            eventSender.onUiAction(SlothUiAction.SlothRequest.Back(true, runInNative))
        }
    }
}
