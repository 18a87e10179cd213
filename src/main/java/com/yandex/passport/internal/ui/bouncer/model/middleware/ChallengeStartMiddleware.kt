package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.report.FamilyReport
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction.ChallengeRequired
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.usecase.ChallengeCheckUseCase.ConsentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import mvi.Middleware

/**
 * Answers each [ChallengeRequired] with the challenge of its account: a passed check (or none, as
 * [ChallengeHelper.getActualChallengeState] gives when challenges are off or the check failed) finishes the
 * challenge, a denied one finishes it as failed, and a needed one shows the challenge's page in the
 * bouncer, signed in as the account ([BouncerAction.ShowChallenge]); a page that can't be had fails
 * the challenge. A check made again that does not pass is reported.
 */
internal class ChallengeStartMiddleware(
    private val challengeHelper: ChallengeHelper,
) : Middleware<BouncerAction> {

    override fun accept(actions: MutableSharedFlow<BouncerAction>): Flow<BouncerAction> =
        ChallengeStartFlow(ChallengeStartActionFlow(actions), this)

    suspend fun handle(action: ChallengeRequired): BouncerAction {
        val state = challengeHelper.getActualChallengeState(action.uid)
        if (action.isCheckAgain && state != null && state !is ConsentState.PassedState) {
            challengeHelper.reporter.reportUid(FamilyReport.Challenge.CheckAgainFailed.INSTANCE, action.uid)
        }
        return when (state) {
            null, ConsentState.PassedState -> BouncerAction.ChallengeFinished(action.bouncerParameters, true)
            ConsentState.DeniedState -> BouncerAction.ChallengeFinished(action.bouncerParameters, false)
            is ConsentState.NeededState -> challengeHelper.getChallengeWebCase(action.uid, state)
                ?.let { BouncerAction.ShowChallenge(BouncerUiState.Challenge(it, action.uid)) }
                ?: BouncerAction.ChallengeFinished(action.bouncerParameters, false)
        }
    }
}
