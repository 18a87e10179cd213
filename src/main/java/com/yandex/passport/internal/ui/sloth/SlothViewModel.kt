package com.yandex.passport.internal.ui.sloth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import builders.SlothBindingBuilder
import com.yandex.passport.internal.di.PassportDi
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
     * Borrowing viewModelScope's context ties every coroutine launched on this view model to its
     * lifetime, so they are cancelled when it is cleared.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    lateinit var session: SlothBinding

    /**
     * Both flows replay one value so a collector that subscribes late, for example after a
     * configuration change, still receives the latest item.
     */
    val events = MutableSharedFlow<Event>(replay = 1)
    val states = MutableSharedFlow<State>(replay = 1)

    suspend fun runSession(
        params: SlothParams
    ): Any? {
        // Every call to runSession builds and stores a new binding, replacing any earlier one;
        // reading session before the first call throws.
        session = with(PassportDi.getPassportProcessGlobalComponent()) {
            SlothBindingBuilder()
                .run {
                    params(params)
                    performConfiguration(
                        SlothPerformConfiguration(slothStandalonePerformConfiguration.performers.toSet())
                    )
                    dependencies(slothDependenciesFactory.create())
                }
                .run {
                    build()
                }
                .run {
                    createBinding()
                }
        }
        // The binding starts on the caller's coroutine context, so cancelling the caller's job
        // also stops the session.
        session.start(currentCoroutineContext())
        // Forward the session's flows into this view model's replaying flows.
        val pageFlow = session.flows.pageFlow
        // Each forwarder runs in a scope built from the caller's context, so it shares that
        // context's job and ends when the caller is cancelled.
        CoroutineScope(currentCoroutineContext()).launch {
            // Page items from the session are forwarded into events, not states; the pairing
            // follows the session flow, not the property name.
            pageFlow.collect { events.emit(it) }
        }
        val eventFlow = session.flows.eventFlow
        CoroutineScope(currentCoroutineContext()).launch {
            // Event items from the session are forwarded into states.
            eventFlow.collect { states.emit(it) }
        }
        return session.result
    }

}
