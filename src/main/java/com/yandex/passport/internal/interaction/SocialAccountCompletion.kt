/*
 * Finishes registration of a social account on behalf of a SocialRegistrationInteraction. It
 * fetches a suggested language and picks the backend completion call by the track's stage string.
 * It then creates the account from the track's master token and reports to the owner's listener.
 * Four stages are handled: complete_social, complete_social_with_login, complete_lite and
 * complete_neophonish. Any other stage is logged and reported as a failure. Loading is cleared
 * after success, after a caught Exception and on the unknown-stage return.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase
import com.yandex.passport.legacy.LegacyLogger
import java.util.EnumSet

internal class SocialAccountCompletion(
    owner: SocialRegistrationInteraction,
    private val track: SocialRegistrationTrack,
    private val password: String,
    private val login: String
) : Runnable {

    private val owner: SocialRegistrationInteraction = owner

    override fun run() {
        val track = track
        val owner = owner
        val listener = owner.listener
        var privatePassword = password
        val login = login
        try {
            val backend = owner.networkClient.getBackendClient(track.environment)
            val state = track.stage
            // The fetched suggested-language result is passed as the third argument to every
            // completion call.
            val execute = JavaUseCaseExecutor.execute(
                owner.useCase,
                FetchSuggestedLanguageUseCase.Params(track.environment, track.sessionId)
            )
            val masterAccount = track.masterAccount
            val analyticsParam: AnalyticsFromValue
            // A null stage makes state!! throw, so it reaches the catch and onFailure rather than
            // the unknown-stage branch.
            if ("complete_social" == state!!) {
                // complete_social sends no login. firstName and lastName must be non-null here and
                // in every branch, or !! throws into the catch.
                backend.completeSocial(masterAccount.masterToken, track.trackId, execute, privatePassword, track.firstName!!, track.lastName!!)
                analyticsParam = AnalyticsFromValue.COMPLETE_SOCIAL
            } else if ("complete_social_with_login" == state) {
                backend.completeSocialWithLogin(masterAccount.masterToken, track.trackId, execute, login, privatePassword, track.firstName!!, track.lastName!!)
                analyticsParam = AnalyticsFromValue.COMPLETE_SOCIAL
            } else if ("complete_lite" == state) {
                // A password already kept on the track takes precedence
                if (track.password != null) {
                    privatePassword = track.password!!
                }
                backend.completeLite(masterAccount.masterToken, track.trackId, execute, login, privatePassword, track.firstName!!, track.lastName!!)
                analyticsParam = AnalyticsFromValue.COMPLETE_LITE
            } else {
                // complete_neophonish falls through to the call below. Any other value is treated
                // as unknown.
                if ("complete_neophonish" != state) {
                    LegacyLogger.logError(RuntimeException("Unknown social account state: $state"))
                    listener.onFailure(Exception("Unknown account state: $state"))
                    // Returning here skips the isLoading reset at the end of run, so it is done here.
                    owner.isLoading.postValue(false)
                    return
                }
                backend.completeNeophonish(masterAccount.masterToken, track.trackId, execute, login, privatePassword, track.firstName!!, track.lastName!!)
                analyticsParam = AnalyticsFromValue.COMPLETE_NEOPHONISH
            }
            // Creates the account from the master token already on the track, tagged with the
            // analytics value chosen for the stage. For example, complete_lite gives
            // COMPLETE_LITE, while both complete_social stages give COMPLETE_SOCIAL.
            val createAccount = owner.accountRepository.createAccount(null, masterAccount.masterToken, track.environment, analyticsParam)
            // The returned track carries the given login and the password actually sent. For
            // complete_lite this may be the track's stored password rather than the constructor
            // argument.
            listener.onSuccess(
                track.withLogin(login).copy(password = privatePassword),
                DomikResultImpl(createAccount, null, track.loginAction, null, null, EnumSet.noneOf(FinishRegistrationActivities::class.java))
            )
        } catch (e: Exception) {
            // A failure from the language fetch, any completion call or account creation ends
            // here. The listener's onSuccess is then never called.
            listener.onFailure(e)
        }
        owner.isLoading.postValue(false)
    }
}
