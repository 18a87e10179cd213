/*
 * Names a sloth session's debug event by a type from a fixed set and carries its string
 * parameters; EventReporter passes each value as it is to the host's analytics reporter.
 */
package com.yandex.passport.sloth

/**
 * A debug event of a sloth session, reported as "sloth.reportWebAmEvent.<type>" with [params].
 */
data class SlothDebugInfo(val type: EventType, val params: Map<String, String>) {

    enum class EventType {
        WEB_AM_ACTIVATED,
        WEB_AM_SUCCESS,
        WEB_AM_CANCELED,
        /**
         * ErrorProcessor reports this type with the single parameter "message", which joins code
         * and message, e.g. "session.failed: " followed by the host's answer.
         */
        WEB_AM_ERROR,
        WEB_AM_FALLBACK,
        WEB_AM_MESSAGE_RECEIVED,
        WEB_AM_MESSAGE_SENT,
        WEB_AM_SMS_RECEIVED,
        WEB_AM_COOKIE_FETCH_SUCCEEDED,
        WEB_AM_COOKIE_FETCH_FAILED,
        WEB_AM_SOCIAL_AUTH_STARTED,
        SLOTH_SESSION_START,
        SLOTH_SESSION_CLOSE,
        SLOTH_EVENT_SENDER,
        SLOTH_NAVIGATE_URL,
        SLOTH_CHECK_URL,
        SLOTH_UI_EVENT,
        SLOTH_UI_ERROR,
        SLOTH_UI_WISH,
        SLOTH_UI_STATE_CHANGE,
        SLOTH_SSL_ERROR,
        LOGIN_FINISH,
        FINISH_ACCOUNT_DELETION,
    }
}
