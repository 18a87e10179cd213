/*
 * Collects sloth command actions from a shared flow and handles each one through the middleware's
 * event mapper. Most commands become one bouncer event, but a phone number command only stores
 * state. collect() suspends while the source is collected. A MutableSharedFlow never completes, so
 * collect() returns only when its coroutine is cancelled.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.sloth.toUid
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.sloth.SlothAuthAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

internal class StartSlothCommandCollectOn(
    private val source: MutableSharedFlow<SlothAuthAction>,
    private val middleware: StartSlothMiddleware
) {
    suspend fun collect() {
        source.collect(
            StartSlothCommandCollector( middleware)
        )
    }

    private class StartSlothCommandCollector(
        private val middleware: StartSlothMiddleware
    ) : FlowCollector<SlothAuthAction> {
        override suspend fun emit(value: SlothAuthAction) {
            Logger.d { "New sloth commandRequest: $value" }
            // The with block puts events and additionalInfoSaver from middleware.eventMapper in
            // scope, so every branch works on that one mapper.
            with(middleware.eventMapper) {
                when (val action = value) {
                    SlothAuthAction.Empty -> {
                        events.emit(BouncerEvent.Dismiss)
                    }

                    is SlothAuthAction.DeleteAccountAuth -> {
                        // Both uid-carrying commands convert the sloth uid with toUid before they
                        // build their event.
                        events.emit(BouncerEvent.DeletedAccountAuth(action.uid.toUid()))
                    }

                    is SlothAuthAction.Relogin -> {
                        events.emit(BouncerEvent.Relogin(action.uid.toUid()))
                    }

                    is SlothAuthAction.SocialAuth -> {
                        events.emit(BouncerEvent.SocialRequest(action.socialConfigRaw))
                    }

                    is SlothAuthAction.SamlSsoAuth -> {
                        events.emit(BouncerEvent.SamlSsoRequest(action.authUrl))
                    }

                    is SlothAuthAction.StorePhoneNumber -> {
                        // Nothing is emitted here. The result collector reads this saved number
                        // into FinishWithResult, so the number is carried over only if this
                        // command comes before the success result.
                        additionalInfoSaver.phoneNumber = action.number
                    }
                }
            }
            return
        }
    }
}
