/*
 * Runs a user menu sloth session in a view model and re-exposes its command requests, results and
 * menu events as the model's own flows. bind builds the session from the process-global component,
 * starts copying collectors, binds it to the caller's context and suspends until its result
 * arrives.
 */
package com.yandex.passport.internal.ui.sloth.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import slothdi.SlothBindingBuilder as SlothPerformBuilder
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.slothDependenciesFactory
import com.yandex.passport.internal.di.component.slothUserMenuPerformConfiguration
import com.yandex.passport.internal.di.component.userMenuEventSender
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEvent
import com.yandex.passport.sloth.SlothAuthAction as SlothCommandRequest
import com.yandex.passport.sloth.SlothBinding
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import kotlin.coroutines.CoroutineContext

internal class UserMenuViewModel : ViewModel(), CoroutineScope {
    /**
     * replay = 1 keeps the latest request and result, so a collector that subscribes after an emit
     * still sees it.
     */
    val commandRequests = MutableSharedFlow<SlothCommandRequest>(replay = 1)
    val slothResults = MutableSharedFlow<SlothResult>(replay = 1)

    /** The running session, which the menu's sloth screen shows. */
    lateinit var session: SlothBinding
    /**
     * No replay or buffer: an event emitted while nobody collects is dropped, and emit waits for
     * active collectors.
     */
    val menuEvents = MutableSharedFlow<UserMenuEvent>()

    /**
     * Scope launches on this model go to viewModelScope, which ends when the model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    // Builds the sloth, forwards its flows into this view model and returns its result
    suspend fun bind(
        params: SlothParams,
    ): SlothResult {

        val component = PassportDi.getPassportProcessGlobalComponent()

        val sloth = SlothPerformBuilder().let { builder ->
            builder.params = params
            builder.configuration = SlothPerformConfiguration(
                listOf(component.slothUserMenuPerformConfiguration.userMenuSlothPerformBinder)
            )
            builder.dependencies = component.slothDependenciesFactory.createDependencies()

            val binding = builder.build()
            binding.createBinding()
        }
        // Set before binding, so session is readable while bind suspends; reading it before bind
        // throws.
        session = sloth

        val events = component.userMenuEventSender.channel

        // The collectors are children of the caller's job, not viewModelScope, so they stop when
        // that job is cancelled.
        CoroutineScope(currentCoroutineContext()).launch {
            events.collect {
                if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "New user menu event: $it")
                menuEvents.emit(it as UserMenuEvent)
            }
        }

        sloth.bind(currentCoroutineContext())

        val requests = sloth.flows.commandRequests

        CoroutineScope(currentCoroutineContext())
            .launch {
                requests.collect {
                    if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "New sloth commandRequest: $it")
                    commandRequests.emit(it)
                }
            }


        val results = sloth.flows.results

        CoroutineScope(currentCoroutineContext()).launch {
            results.collect {
                if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "New sloth result: $it")
                slothResults.emit(it)
            }
        }

        // With no Job in the context nothing is registered and the session is not cancelled here.
        currentCoroutineContext()[Job]?.invokeOnCompletion {
            sloth.cancel()
        }

        // Returns only once the session's result completes; the copied flows keep running after
        // that.
        return sloth.result.await()
    }
}
