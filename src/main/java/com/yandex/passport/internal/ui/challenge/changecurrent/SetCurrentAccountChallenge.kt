/*
 * Challenge step that makes the caller's account current through SetCurrentAccountUseCase,
 * reporting success as a true result and any failure as falseResult().
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeBase
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel.ChallengeState
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase
import logging.LogLevel
import logging.Logger

internal class SetCurrentAccountChallenge(
    uid: Uid,
    viewModel: SetCurrentAccountViewModel,
    challengeHelper: ChallengeHelper,
    private val setCurrentAccountUseCase: SetCurrentAccountUseCase,
    private val currentAccountManager: CurrentAccountResolver,
) : ChallengeBase(uid, viewModel, challengeHelper, true) {

    /**
     * Yields null when the caller's account is already current; otherwise it yields whatever the
     * resolver reports as current, which may itself be null.
     */
    override fun getUid(): Uid? {
            val current = currentAccountManager.getCurrentUid()
            return if (current == callerUid) null else current
        }

    override suspend fun loadChallenge(): ChallengeState.Result {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Executing setCurrentAccountUseCase")
        }
        // Only the success flag of the returned Result is examined, and any error it carries is
        // discarded.
        val result = setCurrentAccountUseCase.execute(callerUid)
        return if (result.isSuccess) ChallengeState.Result(true)
        else falseResult()
    }
}
