package com.yandex.passport.internal.ui.challenge

import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.report.ConsentStateParam
import com.yandex.passport.internal.report.FamilyReport
import com.yandex.passport.internal.report.reporters.SimpleFlagReporter
import com.yandex.passport.internal.ui.common.web.WebResult
import com.yandex.passport.internal.usecase.ChallengeCheckUseCase
import com.yandex.passport.internal.usecase.ChallengeCheckUseCase.ConsentState
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase

/**
 * The challenge of an action on an account: whether the sign-in service lets it go on
 * ([getActualChallengeState]), and the page on which the user confirms it when it asks ([getChallengeWebCase]).
 */
class ChallengeHelper internal constructor(
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val challengeCheckUseCase: ChallengeCheckUseCase,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val localeProvider: LocaleProvider,
    private val flagRepository: FlagRepository,
    internal val reporter: SimpleFlagReporter,
) {

    /**
     * The service's answer for [uid]; null when challenges are off (flag
     * challenge_on_account_change) or the check failed, so the action goes on unchallenged.
     */
    suspend fun getActualChallengeState(uid: Uid): ConsentState? {
        if (!flagRepository.get(FeatureFlags.CommonFlags.challengeOnAccountChange)) return null
        return challengeCheckUseCase.execute(uid).fold(
            onSuccess = { state ->
                reporter.reportVararg(FamilyReport.Challenge.CheckState.INSTANCE, ConsentStateParam(state))
                state
            },
            onFailure = {
                reporter.reportUid(FamilyReport.Challenge.Error.INSTANCE, uid)
                null
            },
        )
    }

    /**
     * The page of [state] opened signed in as [uid] (the account's web sign-in track), which
     * returns to the SDK's return page; null when that url can't be had.
     */
    suspend fun getChallengeWebCase(uid: Uid, state: ConsentState.NeededState): WebResult<Boolean>? {
        val authUrl = runCatching { requireAuthUrl(uid, CommonUrl(state.url)) }.getOrNull() ?: return null
        reporter.reportUid(FamilyReport.Challenge.Shown.INSTANCE, uid)
        return ChallengeWebTask(authUrl.urlString, baseUrlDispatcher.getRetPath(uid.getEnvironment2()))
    }

    /** [url] opened signed in as [uid] (the account's web sign-in track); throws when it can't be had. */
    @JvmName("requireAuthUrl")
    suspend fun requireAuthUrl(uid: Uid, url: CommonUrl): CommonUrl =
        getAuthorizationUrlUseCase.execute(
            GetAuthorizationUrlUseCase.GetAuthorizationUrlParams(uid, localeProvider.getLocale(), url)
        ).getOrThrow()
}
