/*
 * Runs a password sign-in for a track as an extension on IdentifierViewModel, using its login
 * helper, routers and reporters. A coroutine in the view model scope shows progress and calls the
 * helper. A success finishes authorization, and a failure is sorted by exception type into
 * captcha, TOTP or error handling. Progress is hidden at the end on either path.
 */
package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.analytics.ScreenResult

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.network.exception.CaptchaRequiredException
import com.yandex.passport.internal.network.exception.TotpRequiredException
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger

internal fun IdentifierViewModel.authorizeByPassword(authTrack: AuthTrack) {
    viewModelScope.launch {
        showProgressData.postValue(true)
        // The second argument is passed as null. The result is a Result, so exactly one of the
        // success block and the exception branch below runs.
        val authorizationResult = domikLoginHelper.authorize(authTrack, null)
        authorizationResult.onSuccess {
            statefulReporter.reportScreenSuccess(ScreenResult.authSuccess)
            domikRouter.finishAuth(authTrack, it)
        }
        val exception = authorizationResult.exceptionOrNull()
        if (exception != null) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, "processAuthorizeByPasswordError", exception.toString())
            }
            when (exception) {
                is CaptchaRequiredException -> showCaptcha(authTrack, exception.captchaUrl)
                is TotpRequiredException -> {
                    statefulReporter.reportScreenSuccess(ScreenResult.totpRequired)
                    authRouter.showTotpScreen(authTrack)
                }
                else -> {
                    // The errorCode field of the mapped EventError decides between showing the
                    // error in place and opening the password screen.
                    val errorCode = router.exceptionToErrorCode(exception)
                    // Known errors are shown in place, the rest opens the password screen
                    if (router.isKnownError(errorCode.errorCode) || router.knownErrorCodes.contains(errorCode.errorCode)) {
                        errors.postValue(errorCode)
                    } else {
                        showPasswordError(authTrack, errorCode)
                    }
                    // Reported for both the in-place and the password-screen cases, but not for
                    // captcha or TOTP.
                    eventReporter.reportError(errorCode)
                }
            }
        }
        // Runs after both branches, so progress is hidden even after finishAuth or navigation to
        // the captcha, TOTP or password screen.
        showProgressData.postValue(false)
    }
}
