package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventMapper
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.sloth.toPassportAuthMode
import com.yandex.passport.sloth.SlothBinding
import com.yandex.passport.sloth.SlothCloseResult
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothSuccessResult
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import mvi.Middleware

/**
 * Starts the web sign-in (sloth) that [BouncerAction.StartSloth] asks for: a session on the
 * primary performers, shown as the bouncer's sloth screen; the session's outcome comes back as an
 * action. A new start ends the session before it.
 */
internal class StartSlothMiddleware(
    val featureFlags: FlagRepository,
    private val slothConfiguration: SlothConfiguration,
    val eventMapper: BouncerEventMapper,
) : Middleware<BouncerAction> {

    private var sloth: SlothBinding? = null

    /** What the sessions end with, as the bouncer's actions. */
    private val outcomes = MutableSharedFlow<BouncerAction>()

    override fun accept(actions: MutableSharedFlow<BouncerAction>): Flow<BouncerAction> = merge(
        StartSlothMappedFlow(ForwardingFlowCollector(actions, 1), this),
        outcomes,
        eventMapper.events.map { BouncerAction.ProcessEvent(it) },
    )

    /** Starts the session of [params] in the caller's context and shows it. */
    suspend fun actuallyStartSloth(params: SlothParams): BouncerAction {
        sloth?.cancel()
        eventMapper.additionalInfoSaver.phoneNumber = null
        val dependencies = slothConfiguration.dependenciesFactory.createDependencies()
        val session = SlothBinding(
            params,
            SlothPerformConfiguration(listOf(slothConfiguration.performConfiguration.primarySlothPerformBinder)),
            dependencies,
        )
        sloth = session
        session.bind(currentCoroutineContext())
        CoroutineScope(currentCoroutineContext()).launch { outcomes.emit(outcome(params, session.result.await())) }
        CoroutineScope(currentCoroutineContext()).launch {
            StartSlothCommandCollectOn(session.flows.commandRequests, this@StartSlothMiddleware).collect()
        }
        // Each result of the page is a bouncer event; an external url opens in the browser.
        CoroutineScope(currentCoroutineContext()).launch {
            StartSlothResultCollectOn(session.flows.results, this@StartSlothMiddleware).collect()
        }
        return BouncerAction.ShowSloth(BouncerUiState.Sloth(params, session.bridge))
    }

    /**
     * The page's account is signed in (its client token first); a closed page goes back to the
     * account list where there is one, else the login ends.
     */
    private fun outcome(params: SlothParams, result: SlothResult): BouncerAction {
        val canGoBack = when (val variant = params.variant) {
            is SlothAction.Login -> variant.canGoBack
            is SlothAction.Registration -> variant.canGoBack
            else -> false
        }
        return when {
            result is SlothSuccessResult -> BouncerAction.ClientTokenRequired(
                BouncerResult.Success(result.masterAccount as MasterAccount, null, result.loginAction.toPassportAuthMode(), phoneNumber = eventMapper.additionalInfoSaver.phoneNumber)
            )
            result == SlothCloseResult && canGoBack -> BouncerAction.Reset
            result == SlothCloseResult -> BouncerAction.OnResult(BouncerResult.Cancelled)
            else -> BouncerAction.OnResult(BouncerResult.Error("sloth", result.toString()))
        }
    }
}
