package com.yandex.passport.sloth

import com.yandex.passport.sloth.dependencies.SlothReporter

/**
 * Sends the sloth's debug events and metrics to the host's analytics.
 */
class EventReporter(val analyticsReporter: SlothReporter) {

    fun report(info: SlothDebugInfo) {
        analyticsReporter.reportDebugInfo(info)
    }
}
