/*
 * Forwards Sloth analytics to Passport's event sink. Every method first checks isEnabled, which
 * reads the URL-reporting feature flag on each call, so nothing is sent while the flag is off.
 * Plain events pass through with their identifier and params, errors become one fixed event, and
 * debug info is mapped from its type to a prefixed event name.
 */
package com.yandex.passport.internal.sloth

import android.util.Log
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventSink
import com.yandex.passport.sloth.SlothDebugInfo
import com.yandex.passport.sloth.dependencies.SlothReporter
import java.io.IOException

/**
 * Прокладка между аналитикой Sloth и аналитикой Passport
 */
internal class SlothAnalyticsReporter(
    private val reporter: EventSink,
    private val reportingFeature: FeatureFlags
) : SlothReporter {
    override fun reportEvent(identifier: String, params: Map<String, String>) {
        if (isEnabled) {
            reporter.sendEvent(identifier, params)
        }
    }

    override fun reportError(throwable: Throwable) {
        if (isEnabled) {
            val params = buildMap {
                // An IOException gets no stack trace, only its message, so a network failure sends
                // params with just a "message" key. Other throwables send both keys.
                if (throwable !is IOException) {
                    put("error", Log.getStackTraceString(throwable))
                }
                // A null message becomes an empty string, so the "message" key is always present.
                put("message", throwable.message.orEmpty())
            }
            reporter.sendEvent("show_unknown_error", params)
        }
    }

    override fun reportDebugInfo(event: SlothDebugInfo) {
        if (isEnabled) {
            // This when is used as an expression with no else branch, so it must cover every event
            // type; adding a constant to the enum means giving it a name here, or the code will
            // not compile.
            val id = when (event.type) {
                SlothDebugInfo.EventType.WEB_AM_ACTIVATED -> "webam_activated"
                SlothDebugInfo.EventType.WEB_AM_SUCCESS -> "webam_success"
                SlothDebugInfo.EventType.WEB_AM_CANCELED -> "webam_canceled"
                SlothDebugInfo.EventType.WEB_AM_ERROR -> "webam_error"
                SlothDebugInfo.EventType.WEB_AM_FALLBACK -> "webam_fallback"
                SlothDebugInfo.EventType.WEB_AM_MESSAGE_RECEIVED -> "webam_message_received"
                SlothDebugInfo.EventType.WEB_AM_MESSAGE_SENT -> "webam_message_sent"
                SlothDebugInfo.EventType.WEB_AM_SMS_RECEIVED -> "webam_sms_received"
                SlothDebugInfo.EventType.WEB_AM_COOKIE_FETCH_SUCCEEDED -> "webam_cookie_fetch_succeeded"
                SlothDebugInfo.EventType.WEB_AM_COOKIE_FETCH_FAILED -> "webam_cookie_fetch_failed"
                SlothDebugInfo.EventType.WEB_AM_SOCIAL_AUTH_STARTED -> "webam_social_auth_started"
                SlothDebugInfo.EventType.SLOTH_SESSION_START -> "sloth_session_start"
                SlothDebugInfo.EventType.SLOTH_SESSION_CLOSE -> "sloth_session_close"
                SlothDebugInfo.EventType.SLOTH_EVENT_SENDER -> "sloth_event_sender"
                SlothDebugInfo.EventType.SLOTH_NAVIGATE_URL -> "sloth_navigate_url"
                SlothDebugInfo.EventType.SLOTH_CHECK_URL -> "sloth_check_url"
                SlothDebugInfo.EventType.SLOTH_UI_EVENT -> "sloth_ui_event"
                SlothDebugInfo.EventType.SLOTH_UI_ERROR -> "sloth_ui_error"
                SlothDebugInfo.EventType.SLOTH_UI_WISH -> "sloth_ui_wish"
                SlothDebugInfo.EventType.SLOTH_UI_STATE_CHANGE -> "sloth_ui_state_change"
                SlothDebugInfo.EventType.SLOTH_SSL_ERROR -> "sloth_ssl_error"
                SlothDebugInfo.EventType.LOGIN_FINISH -> "login_finish"
                SlothDebugInfo.EventType.FINISH_ACCOUNT_DELETION -> "finish_account_deletion"
            }
            // Each name is prefixed, so WEB_AM_SUCCESS is sent as
            // "sloth.reportWebAmEvent.webam_success" with the event's own params.
            reporter.sendEvent("sloth.reportWebAmEvent.$id", event.params)
        }
    }

    /**
     * The flag is read through the getter on every call, so a change to it takes effect on the
     * next report without recreating this object.
     */
    val isEnabled get() = reportingFeature.isUrlReportingEnabled
}
