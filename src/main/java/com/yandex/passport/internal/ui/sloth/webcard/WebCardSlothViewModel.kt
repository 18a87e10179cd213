/*
 * Builds a sloth session from the process-wide DI component and forwards its command requests,
 * results and web card events into the view model's own shared flows, each replaying its latest
 * value. start must be called from a coroutine; the session is assigned there, bound to the
 * caller's context, and cancelled when the caller's Job completes.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.slothDependenciesFactory
import com.yandex.passport.internal.di.component.slothWebCardPerformConfiguration
import com.yandex.passport.internal.di.component.webCardEventSender
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEvent
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothBinding
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.ui.SlothSlabBridge
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import slothdi.SlothBindingBuilder
import kotlin.coroutines.CoroutineContext

class WebCardSlothViewModel : ViewModel(), CoroutineScope {
    /**
     * Assigned on each start call; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var session: SlothBinding

    /**
     * A replay of 1 means a collector that subscribes late still gets the most recent value.
     */
    val commandRequests = MutableSharedFlow<SlothAuthAction>(1)
    val results = MutableSharedFlow<SlothResult>(1)
    val webCardEvents = MutableSharedFlow<WebCardEvent>(1)

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Starts the session and returns its bridge; its outcome comes through [results]. The forwarding coroutines live as long as
     * the caller's Job, not the view model.
     */
    suspend fun start(params: SlothParams): SlothSlabBridge {
        val component = PassportDi.getPassportProcessGlobalComponent()
        // The session uses only the web card perform binder, with dependencies created fresh on
        // each start call.
        session = SlothBindingBuilder()
            .withParams(params)
            .withConfiguration(
                SlothPerformConfiguration(listOf(component.slothWebCardPerformConfiguration.webCardSlothPerformBinder))
            )
            .withDependencies(
                component.slothDependenciesFactory.createDependencies()
            )
            .build()
            .createBinding()

        // Kept as a name for the view model because inside with(session) this refers to the
        // session.
        val scope = this
        with(scope.session) {
            bind(currentCoroutineContext())
            // Collectors run in the caller's context, not in the view model scope
            CoroutineScope(currentCoroutineContext()).launch {
                flows.commandRequests.collect {
                    Logger.d { "New sloth commandRequest: $it" }
                    scope.commandRequests.emit(it)
                }
            }
            CoroutineScope(currentCoroutineContext()).launch {
                flows.results.collect {
                    Logger.d { "New sloth result: $it" }
                    scope.results.emit(it)
                }
            }
        }
        CoroutineScope(currentCoroutineContext()).launch {
            component.webCardEventSender.channel.collect {
                Logger.d { "New web card event: $it" }
                // Items on the channel are cast to WebCardEvent; any other type throws
                // ClassCastException in this collector.
                scope.webCardEvents.emit(it as WebCardEvent)
            }
        }
        // Without a Job in the caller's context nothing is registered, and the session is not
        // cancelled here.
        currentCoroutineContext()[Job]?.invokeOnCompletion {
            scope.session.cancel()
        }
        // The bridge is returned while the forwarding coroutines keep running.
        return scope.session.bridge
    }
}
