/*
 * Logs each UI action, auth action and result as an event-sender debug event through the event
 * reporter, then emits it on its own shared flow for collectors. Logging always happens before the
 * emit, so the debug event is sent even while the emit waits on a slow collector.
 */
package com.yandex.passport.sloth

import kotlinx.coroutines.flow.MutableSharedFlow

class SlothActionReporter(
    private val reporter: EventReporter
) {

    /**
     * Each flow is built with a replay of one, so a collector that subscribes late still receives
     * the most recent value.
     */
    val uiStateFlow = MutableSharedFlow<SlothUiAction>(1)

    val uiActionFlow = MutableSharedFlow<SlothUiAction>(1)

    val authActionFlow = MutableSharedFlow<SlothAuthAction>(1)

    val resultFlow = MutableSharedFlow<SlothResult>(1)

    fun logEvent(eventData: String) {
        // Every logged event goes out as the same event-sender debug event, with the text under
        // the "eventData" key.
        reporter.report(SlothDebugInfo(SlothDebugInfo.EventType.SLOTH_EVENT_SENDER, mapOf("eventData" to eventData)))
    }

    suspend fun onUiAction(action: SlothUiAction) {
        // The when covers every action type, so a new action type needs a branch here; page events
        // are emitted without any logging.
        when (action) {
            is SlothUiAction.ShowDialog -> logEvent(action.toString())
            // The phone number itself is kept out of the event data
            is SlothUiAction.ShowPhoneNumber -> logEvent("ShowPhoneNumber(...)")
            is SlothUiAction.SlothRequest -> logEvent(action.toString())
            SlothUiAction.ShowDebugUi -> logEvent("ShowDebugUi")
            is SlothUiAction.ClearState -> logEvent(action.toString())
            is SlothUiAction.PageEvent -> Unit
            is SlothUiAction.BlockOnLoading -> logEvent("BlockOnLoading")
        }
        uiActionFlow.emit(action)
    }

    suspend fun onAuthAction(action: SlothAuthAction) {
        logEvent(action.toString())
        authActionFlow.emit(action)
    }

    suspend fun onResult(result: SlothResult) {
        // Object results log a fixed name, while login and success results log only the listed
        // fields instead of their whole text.
        val eventData = when (result) {
            is SlothExternalRedirectResult -> result.toString()
            is SlothExternalUrlResult -> result.toString()
            is SlothEventWithData -> result.toString()
            SlothEventError -> "SlothEventError"
            SlothCloseResult -> "SlothCloseResult"
            SlothFinishAccountDeletion -> "SlothFinishAccountDeletion"
            is SlothErrorResult -> result.toString()
            is SlothLoginResult -> "SlothLoginResult(${result.loginType}, ${result.loginSource}, ${result.loginDetails})"
            is SlothErrorAction -> result.toString()
            is SlothSuccessResult -> "SlothSuccessResult(${result.loginAction})"
        }
        logEvent(eventData)
        // With replay one and no extra buffer, this emit can suspend until every collector has
        // taken the previous result.
        resultFlow.emit(result)
    }
}
