/*
 * Retries autologin as one suspending call, retryAutoLogin, which the screen has to run in a
 * coroutine. signIn starts the sign-in for the saved login and turns the start use case's
 * callbacks into a single awaited track. It then sends the saved password on that track. Any
 * exception thrown on the way lands in retryAutoLogin's catch, which reports it and tells a
 * network failure from any other.
 */
package com.yandex.passport.internal.ui.autologin

import androidx.lifecycle.MutableLiveData
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.autologin.PassportAutoLoginProperties
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred

/**
 * The autologin retry: signs in again with the saved [credentials] (the sign-in is started for
 * their login, then the password is sent on the track it gives). [showProgress] is true while it
 * runs; a failure updates [networkError] (true when the network failed, which keeps the retry
 * available), the account signed in goes to [accountEvent].
 */
internal class AutoLoginRetryViewModel(
    private val startAuthorizationUseCase: StartAuthorizationUseCase,
    private val domikLoginHelper: DomikLoginHelper,
    private val credentials: UserCredentials,
    private val properties: PassportAutoLoginProperties,
    isNetworkError: Boolean,
    private val eventReporter: EventReporter,
) : BaseViewModel() {

    /**
     * Stays true after a success; the screen leaves on accountEvent instead.
     */
    val showProgress = MutableLiveData(false)

    /**
     * Starts from the flag the screen was opened with, so the choice between retry and full login
     * matches the first failure.
     */
    val networkError = MutableLiveData(isNetworkError)

    val accountEvent = SingleLiveEvent<MasterAccount>()

    suspend fun retryAutoLogin() {
        showProgress.postValue(true)
        try {
            val account = signIn()
            eventReporter.reportEvent(AnalyticsEvents.AuthEvent.AutologinEvent.retrySuccess)
            accountEvent.postValue(account)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            eventReporter.reportEvent(AnalyticsEvents.AuthEvent.AutologinEvent.retryError)
            // Only an IOException counts as the network's. For example, the IllegalStateException
            // of an account that does not sign in by password posts false, and the screen then
            // offers the full login.
            networkError.postValue(e is IOException)
            showProgress.postValue(false)
        }
    }

    private suspend fun signIn(): MasterAccount {
        val loginProperties = LoginProperties(
            theme = properties.theme,
            uid = null,
            loginHint = null,
            source = null,
            isNewUser = false,
            filter = properties.filter,
        )
        val track = AuthTrack.AuthTrackFactory.create(loginProperties, null).withLogin(credentials.login)
        // Bridges the callbacks into one value: the password screen completes it with its track,
        // and every other route fails it.
        val passwordTrack = CompletableDeferred<AuthTrack>()
        // Typed for Any so the one lambda fits callbacks with different parameter types.
        val notByPassword: (Any) -> Unit = {
            passwordTrack.completeExceptionally(IllegalStateException("The account does not sign in by password"))
        }
        startAuthorizationUseCase(
            StartAuthorizationUseCase.TurboAuthParams2(
                authTrack = track,
                sendMagicLink = notByPassword,
                requestSmsAuth = notByPassword,
                onAuth = null,
                onShowPassword = { passwordTrack.complete(it) },
                onShowRegistration = notByPassword,
                onShowLiteRegistration = notByPassword,
                startSocialAuth = notByPassword,
                onError = { _, error -> passwordTrack.completeExceptionally(error.exception) },
                onInstantAuthFail = { notByPassword(Unit) },
                onRegister = notByPassword,
            )
        )
        // If the use case returned without calling any callback, await would suspend forever;
        // failing it here ends the retry with an error instead.
        if (!passwordTrack.isCompleted) {
            passwordTrack.completeExceptionally(IllegalStateException("The sign-in start gave no answer"))
        }
        val started = passwordTrack.await()
        // getOrThrow throws a failed result, and a missing track id becomes an
        // IllegalStateException, so both count as non-network failures.
        return domikLoginHelper.authorizeByPassword(
            started.environment,
            checkNotNull(started.trackId) { "track_id.invalid" },
            credentials.password,
            credentials.avatarUrl,
            null,
            AnalyticsFromValue.AUTHORIZE_BY_USER_CREDENTIALS
        ).getOrThrow().masterAccount
    }
}
