/*
 * Builds the set of callbacks that a turbo authorization run needs and passes them, with the given
 * track, to the view model's authorization use case. Each callback turns one outcome into an
 * action on the shared view model: opening the password, lite registration or social screens,
 * starting SMS registration or SMS auth, or showing an error. Some callbacks start new work on the
 * view model's scope with the IO dispatcher instead of running inline. The registration callback
 * may start a second run of this class with a rebuilt track.
 */
package com.yandex.passport.internal.ui.domik.turbo

import com.yandex.passport.internal.analytics.ScreenResult

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.entities.CodeDeliveryType
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pairs the view model whose routers, reporter and progress data every callback uses with the
 * track this run starts from.
 */
internal class StartTurboAuthCoroutine (
    private val viewModel: TurboAuthViewModel,
    private val track: AuthTrack
) {
    /**
     * Only assembles the params and makes one call; the rest of the work happens when the use case
     * invokes the callbacks.
     */
    suspend fun run() {
        val params = StartAuthorizationUseCase.TurboAuthParams2(
            authTrack = track,
            sendMagicLink = { viewModel.magicLinkInteraction.startLite(it) },
            requestSmsAuth = { track ->
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // Launched rather than awaited, so the callback returns at once and the SMS
                    // request runs on the view model's scope with the IO dispatcher.
                    RequestSmsAuthCoroutine(viewModel, track)()
                }
            },
            onAuth = null,
            onShowPassword = { track ->
                viewModel.statefulReporter.reportScreenSuccess(ScreenResult.password)
                viewModel.authRouter.showPasswordScreen(track)
                viewModel.showProgressData.value = false
            },
            onShowRegistration = { track ->
                val turboAuthTrack = track.parentTrack
                val turboAuthParams = track.properties.turboAuthParams
                if (turboAuthTrack == null && turboAuthParams?.phoneNumber != null && turboAuthParams?.email != null) {
                    // Start over with a new track built from the turbo auth parameters
                    val currentTrack = AuthTrack.AuthTrackFactory.create(track.properties, null)
                        .copy(login = track.properties.turboAuthParams?.email, isLoginEdited = false)
                        .copy(parentTrack = track)
                    // A track with no parent whose turbo params hold both a phone number and an
                    // email gets a fresh track with that email as its login and the current track
                    // as its parent. The nested run then sees a non-null parent, so it cannot take
                    // this branch again.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        StartTurboAuthCoroutine(viewModel, currentTrack).run()
                    }
                } else {
                    // Prefers the parent track when one exists, so a nested run registers with the
                    // first track's data rather than the rebuilt one.
                    val registrationTrack = turboAuthTrack ?: track
                    // SMS registration needs a uid on that track; without one the user only sees
                    // an error.
                    if (registrationTrack.uid != null) {
                        viewModel.statefulReporter.reportScreenSuccess(ScreenResult.registration)
                        // Most fields are left null or false; the origin marks this registration
                        // as coming from turbo auth.
                        viewModel.requestSmsRegistration(RegTrack(
                            registrationTrack.properties,
                            registrationTrack.trackId,
                            registrationTrack.login,
                            null,
                            registrationTrack.phoneNumber,
                            null,
                            null,
                            null,
                            null,
                            RegTrack.RegOrigin.TURBO_AUTH_REG,
                            registrationTrack.masterAccount,
                            registrationTrack.authSource,
                            null,
                            null,
                            false,
                            registrationTrack.unsubscribeMailing
                        ))
                    } else {
                        viewModel.showError(EventError("fake.account.not_found.login"))
                    }
                }
            },
            onShowLiteRegistration = { fakeTrack ->
                val liteTrack = fakeTrack.parentTrack
                if (liteTrack?.uid != null) {
                    // Same SMS registration as above, but the uid is read only from the parent
                    // track.
                    viewModel.statefulReporter.reportScreenSuccess(ScreenResult.registration)
                    viewModel.requestSmsRegistration(RegTrack(
                        liteTrack.properties,
                        liteTrack.trackId,
                        liteTrack.login,
                        null,
                        liteTrack.phoneNumber,
                        null,
                        null,
                        null,
                        null,
                        RegTrack.RegOrigin.TURBO_AUTH_REG,
                        liteTrack.masterAccount,
                        liteTrack.authSource,
                        null,
                        null,
                        false,
                        liteTrack.unsubscribeMailing
                    ))
                } else {
                    // Without a parent uid, the flow falls back to the lite or choose-login route
                    // with the track it was given.
                    viewModel.statefulReporter.reportScreenSuccess(ScreenResult.liteRegistration)
                    viewModel.domikRouter.intoLiteOrChooseLogin(fakeTrack)
                }
            },
            startSocialAuth = { track ->
                viewModel.domikRouter.startSocialAuthFromTrack(track)
            },
            onError = { track, exception ->
                viewModel.showError(exception)
            },
            onInstantAuthFail = {
                val errorCode = viewModel.router.exceptionToErrorCode(RuntimeException("instant auth by a password not possible"))
                viewModel.showError(errorCode)
            },
            onRegister = {
                viewModel.requestSmsRegistration(it.copy(
                    confirmMethod = CodeDeliveryType.BY_SMS,
                    regOrigin = RegTrack.RegOrigin.TURBO_AUTH_AUTH
                ))
            }
        )
        // The use case decides which of the callbacks above fire; onAuth is passed as null, so no
        // success callback is supplied here.
        viewModel.startAuthorizationUseCase(params)
    }
}
