package com.yandex.passport.internal.ui.challenge.logout

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import com.yandex.passport.internal.usecase.LogoutUseCase

/**
 * The logout (or deletion) of the account [uid] behind a challenge, as the logout provider builds
 * it: it holds what the steps need. No file calls a member of it yet.
 */
internal class LogoutChallengeProcessor(
    val uid: Uid,
    val logoutStrategy: LogoutStrategy,
    val challengeHelper: ChallengeHelper,
    val logoutUseCase: LogoutUseCase,
    val logoutAction: LogoutAction,
    val getClientTokenUseCase: GetClientTokenUseCase,
    val deleteAccountUseCase: DeleteAccountUseCase,
)
