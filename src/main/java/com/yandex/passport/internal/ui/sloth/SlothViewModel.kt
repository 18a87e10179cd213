/*
 * Builds a sloth binding from the given params with the process-wide DI component, binds it to the
 * caller's coroutine context, and relays its command requests and results into two shared flows.
 * runSession must run before session is read. Its collectors live in the caller's context, not in
 * viewModelScope.
 */
package com.yandex.passport.internal.ui.sloth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import slothdi.SlothBindingBuilder
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.slothDependenciesFactory
import com.yandex.passport.internal.di.component.slothStandalonePerformConfiguration
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.ui.SlothSlabBridge
import com.yandex.passport.sloth.SlothBinding
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class SlothViewModel : ViewModel(), CoroutineScope {

    /**
     * Makes the view model itself a scope tied to viewModelScope, so coroutines launched on it are
     * cancelled when the view model is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Assigned only by runSession; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var session: SlothBinding

    /**
     * replay = 1 lets a collector that subscribes late still receive the most recent command
     * request or result.
     */
    val events = MutableSharedFlow<SlothAuthAction>(replay = 1)
    val states = MutableSharedFlow<SlothResult>(replay = 1)

    suspend fun runSession(
        params: SlothParams
    ): SlothSlabBridge {
        session = with(PassportDi.getPassportProcessGlobalComponent()) {
            SlothBindingBuilder()
                .run {
                    withParams(params)
                    withConfiguration(
                        SlothPerformConfiguration(listOf(slothStandalonePerformConfiguration.primarySlothPerformBinder))
                    )
                    withDependencies(slothDependenciesFactory.createDependencies())
                }
                .run {
                    build()
                }
                .run {
                    createBinding()
                }
        }
        session.bind(currentCoroutineContext())
        // Forward the session's flows into this view model's replaying flows.
        val pageFlow = session.flows.commandRequests
        // The new scope reuses the caller's Job, so each collector is a child of the coroutine
        // that called runSession and is cancelled with it, not with the view model.
        CoroutineScope(currentCoroutineContext()).launch {
            pageFlow.collect { events.emit(it) }
        }
        val eventFlow = session.flows.results
        CoroutineScope(currentCoroutineContext()).launch {
            eventFlow.collect { states.emit(it) }
        }
        return session.bridge
    }

}
