/*
 * Runs a consent check for a user and publishes each step as a ChallengeState on a replaying
 * shared flow. emitState emits Loading, asks the helper for the current consent state, then
 * branches: denied gives a false Result, passed defers to the subclass's loadChallenge, and needed
 * opens a web page. If the page succeeds, resolveState checks the state again before loading.
 * Subclasses supply the uid and the final load.
 */
package com.yandex.passport.internal.ui.challenge

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.FamilyReport
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel.ChallengeState
import com.yandex.passport.internal.usecase.ChallengeCheckUseCase.ConsentState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import scopes.childScope

/**
 * Runs the challenge check for a view model and publishes its states through [events].
 */
abstract class ChallengeBase(
    protected val callerUid: Uid,
    viewModel: ChallengeViewModel,
    protected val challengeHelper: ChallengeHelper,
    private val requiresWebCheck: Boolean
) {
    val scope = childScope(viewModel.viewModelScope)

    /**
     * replay = 1 lets a collector that subscribes late still get the latest state, such as the Web
     * state.
     */
    val events = MutableSharedFlow<ChallengeState>(replay = 1)

    abstract fun getUid(): Uid?

    suspend fun emitState() {
        events.emit(ChallengeState.Loading)
        val uid = getUid()
        // A null uid, a disabled web check or a null helper answer all count as passed; for
        // example, a null uid goes straight to loadChallenge.
        val challengeState = if (uid == null || !requiresWebCheck) {
            ConsentState.PassedState
        } else {
            challengeHelper.getActualChallengeState(uid) ?: ConsentState.PassedState
        }

        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "ChallengeState = $challengeState")
        }

        when (challengeState) {
            is ConsentState.DeniedState -> events.emit(falseResult())
            is ConsentState.PassedState -> events.emit(loadChallenge())
            is ConsentState.NeededState -> handleWebResult(challengeState)
        }
    }

    protected suspend fun handleWebResult(challengeState: ConsentState.NeededState) {
        // getUid is called again here, and this throws IllegalStateException if it now returns
        // null.
        val webUid = getUid() ?: error("internal error")
        val webResult = challengeHelper.getChallengeWebCase(webUid, challengeState)

        if (webResult != null) {
            // Waits for the web page outcome in the caller's context and re-checks the challenge on success
            val webScope = CoroutineScope(coroutineContext)
            // emitState returns right after Web is emitted. The launched job is a child of the
            // caller's job, so cancelling the caller also stops this wait.
            webScope.launch {
                // A null or false result counts as failure.
                val success = webResult.result().await() == true

                val channelData = when {
                    !success -> falseResult()
                    else -> {
                        events.emit(ChallengeState.Loading)
                        resolveState()
                    }
                }

                events.emit(channelData)
            }

            events.emit(ChallengeState.Web(webResult))
        } else {
            events.emit(falseResult())
        }
    }

    suspend fun resolveState(): ChallengeState.Result {
        // Unlike emitState, a null uid or a null state here leads to a false result.
        val challengeState = getUid()?.let { challengeHelper.getActualChallengeState(it) }

        val success = when (challengeState) {
            is ConsentState.PassedState -> {
                loadChallenge()
            }
            is ConsentState.DeniedState,
            is ConsentState.NeededState,
            null -> {
                // The failure is reported only when a uid is still available.
                getUid()?.let { challengeHelper.reporter.reportUid(FamilyReport.Challenge.CheckAgainFailed.INSTANCE, it) }
                falseResult()
            }
        }

        return success
    }

    protected fun falseResult() = ChallengeState.Result(false)

    abstract suspend fun loadChallenge(): ChallengeState.Result
}
