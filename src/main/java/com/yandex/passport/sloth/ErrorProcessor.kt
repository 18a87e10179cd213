package com.yandex.passport.sloth

/**
 * Ends a sloth session that failed: the page's status (or what failed on the way) goes to the host
 * as an error result.
 */
internal class ErrorProcessor(private val actionReporter: SlothActionReporter, private val eventReporter: EventReporter) {

    suspend fun process(code: String, message: String) {
        eventReporter.report(SlothDebugInfo(SlothDebugInfo.EventType.WEB_AM_ERROR, mapOf("message" to "$code: $message")))
        actionReporter.onResult(SlothErrorAction(code, message))
    }
}
