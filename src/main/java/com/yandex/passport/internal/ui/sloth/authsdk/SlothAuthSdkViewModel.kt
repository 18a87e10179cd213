/*
 * Starts a sloth session and relays its output to the screen. The session is built from
 * process-global dependencies and bound to the caller's coroutine context. Its command requests
 * and results are re-emitted on two replayed shared flows. startSession must finish before
 * anything reads session, and pageFlow and eventFlow hand their latest item to collectors that
 * subscribe late.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.slothDependenciesFactory
import com.yandex.passport.internal.di.component.slothStandalonePerformConfiguration
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothBinding
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothSlabBridge
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import slothdi.SlothBindingBuilder

internal class SlothAuthSdkViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * With replay = 1, a collector that subscribes after an emission still receives the most
     * recent action; older ones are dropped.
     */
    val pageFlow = MutableSharedFlow<SlothAuthAction>(replay = 1)
    val eventFlow = MutableSharedFlow<SlothResult>(replay = 1)

    /**
     * Reading this before startSession assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var session: SlothBinding

    suspend fun startSession(params: SlothParams): SlothSlabBridge {
        val passportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()
        val slothBinding = SlothBindingBuilder().apply {
            this.params = params
            // The configuration holds exactly one binder, the primary one from the process-global
            // component.
            this.configuration = SlothPerformConfiguration(
                listOf(passportProcessGlobalComponent.slothStandalonePerformConfiguration.primarySlothPerformBinder)
            )
            this.dependencies = passportProcessGlobalComponent.slothDependenciesFactory.createDependencies()
        }.build()
        session = slothBinding.createBinding()
        // The caller's coroutine context is used here, not the view model scope of this class
        session.bind(kotlin.coroutines.coroutineContext)
        val sessionPageFlow = session.flows.commandRequests
        // The collector becomes a child of the caller's job, so it is cancelled with the caller
        // rather than with viewModelScope, and the caller's job does not complete while it runs.
        CoroutineScope(kotlin.coroutines.coroutineContext).launch { sessionPageFlow.collect { pageFlow.emit(it) } }
        val sessionEventFlow = session.flows.results
        // Results are relayed the same way; eventFlow likewise keeps only the latest result for
        // late subscribers.
        CoroutineScope(kotlin.coroutines.coroutineContext).launch { sessionEventFlow.collect { eventFlow.emit(it) } }

        // The session's bridge is what the screen binds to; the forwarding jobs keep running in the
        // caller's context after it returns.
        return session.bridge
    }
}
