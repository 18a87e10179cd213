/*
 * Drives the permanent account deletion challenge. createModel builds a DeleteForeverModel for a
 * uid, using the bootstrapped account to decide whether a PIN challenge is needed, and pipes the
 * model's output into eventFlow for the UI. startSloth binds a Sloth web session to the caller's
 * coroutine and routes its state, results and command requests into the model. wish turns UI
 * events into Finish updates or model calls. createModel must run before startSloth, wish or
 * anything else that reads model.
 */
package com.yandex.passport.internal.ui.challenge.delete

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.DeleteAccountResult as DeleteForeverResult
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.accountDeleteForeverReporter
import com.yandex.passport.internal.di.component.createDeleteForever
import com.yandex.passport.internal.di.component.slothDependenciesFactory
import com.yandex.passport.internal.di.component.slothStandalonePerformConfiguration
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.UrlReporter
import com.yandex.passport.internal.ui.challenge.ChallengeBase
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel.DeleteForeverEvent
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import slothdi.SlothBindingBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.coroutineContext

class DeleteForeverViewModel : ChallengeViewModel() {

    val processComponent: PassportProcessGlobalComponent = PassportDi.getPassportProcessGlobalComponent()

    val reporter: UrlReporter = processComponent.accountDeleteForeverReporter

    /**
     * There is no replay, so outputs emitted while nothing collects are dropped, and emit suspends
     * until the current collectors take the value.
     */
    val eventFlow: MutableSharedFlow<DeleteForeverModel.Output> = MutableSharedFlow()

    /**
     * Only createModel sets this; startSloth, wish and ResetDeleteStateAction read it and throw if
     * it is still unset.
     */
    lateinit var model: DeleteForeverModel

    override fun createModel(uid: Uid): ChallengeBase {
        // Falls back to true when no modern account matches the uid, so the challenge is required
        // by default.
        val hasPin = processComponent.accountsRetriever.getBootstrappedAccounts()
            .getModernAccountByUid(uid)
            ?.hasPinCode()
            ?: true
        model = processComponent.createDeleteForever()
            .uid(uid)
            .isChallengeNeeded(hasPin)
            .viewModel(this)
            .build()
            .sessionProvider
            .get()
        // Runs for the view model's lifetime and forwards each model output to eventFlow.
        viewModelScope.launch {
            val emitters = model.output.flow
            emitters.collect(EventForwarder(this@DeleteForeverViewModel))
        }
        return model
    }

    /**
     * Returns the binding's bridge; the caller's coroutine owns the session, so cancelling it
     * stops the three collectors and cancels the binding.
     */
    suspend fun startSloth(params: SlothParams): Any {
        val binding = SlothBindingBuilder()
            .withParams(params)
            .withConfiguration(SlothPerformConfiguration(listOf(processComponent.slothStandalonePerformConfiguration.primarySlothPerformBinder)))
            .withDependencies(processComponent.slothDependenciesFactory.createDependencies())
            .build().createBinding()

        binding.bind(coroutineContext)
        val stateFlow = binding.bridge.state
        // CoroutineScope(coroutineContext) shares the caller's Job, so each of these collectors
        // runs as a child of the caller rather than on its own.
        CoroutineScope(coroutineContext).launch {
            stateFlow.collect { model.onSlothState(it) }
        }
        val events = binding.flows
        val resultFlow = events.results
        CoroutineScope(coroutineContext).launch {
            resultFlow.collect { model.onSlothResult(it) }
        }
        val authActionFlow = events.commandRequests
        CoroutineScope(coroutineContext).launch {
            authActionFlow.collect { model.onSlothAuthAction(it) }
        }
        // This is skipped when the context has no Job, and then the binding is never cancelled
        // here.
        coroutineContext[Job]?.invokeOnCompletion {
            binding.cancel()
        }

        return binding.bridge
    }

    /**
     * Back finishes as Cancelled, Proceed as Success and Error as Failed with its error;
     * DeleteForeverConfirmed and Dismiss hand off to the model, and any other event is ignored.
     */
    fun wish(bouncerWish: DeleteForeverEvent) {
        viewModelScope.launch {
            val currentModel = model
            when (bouncerWish) {
                DeleteForeverEvent.Back -> {
                    currentModel.updates.emit(DeleteForeverModel.Update.Finish(DeleteForeverResult.Cancelled))
                }
                DeleteForeverEvent.Proceed -> {
                    currentModel.updates.emit(DeleteForeverModel.Update.Finish(DeleteForeverResult.Success))
                }
                DeleteForeverEvent.DeleteForeverConfirmed -> {
                    currentModel.deleteForever()
                }
                DeleteForeverEvent.Dismiss -> {
                    currentModel.dismiss()
                }
                is DeleteForeverEvent.Error -> {
                    currentModel.updates.emit(
                        DeleteForeverModel.Update.Finish(DeleteForeverResult.Failed(bouncerWish.error))
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Lets the model's output flow be collected straight into eventFlow.
     */
    private inner class EventForwarder(private val viewModel: DeleteForeverViewModel) :
        FlowCollector<DeleteForeverModel.Output> {
        override suspend fun emit(value: DeleteForeverModel.Output) {
            viewModel.eventFlow.emit(value)
        }
    }
}
