package com.yandex.passport.internal.ui.domik.password

import com.yandex.passport.internal.analytics.ScreenResult
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.ui.domik.identifier.smsAuthCoroutine
import androidx.lifecycle.viewModelScope
import android.net.Uri
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase

/**
 * Identifier view model used on the password step: shows captcha and password errors.
 */
internal class PasswordViewModel(
    loginHelper: DomikLoginHelper,
    eventReporter: EventReporter,
    clientChooser: ClientChooser,
    flagRepository: FlagRepository,
    localeContext: LocaleAwareContext,
    analyticsHelper: AnalyticsHelper,
    properties: Properties,
    statefulReporter: AuthAnalyticsReporter,
    domikRouter: DomikRouter,
    registrationNavigator: RegistrationNavigator,
    authRouter: AuthRouter,
    authByCookieUseCase: AuthByCookieUseCase,
    phoneConfirmationUseCase: PhoneConfirmationUseCase<AuthTrack>,
    phoneConfirmationUseCaseSecondary: PhoneConfirmationUseCase<RegTrack>,
    startAuthorizationUseCase: StartAuthorizationUseCase
) : IdentifierViewModel(
    domikLoginHelper = loginHelper,
    eventReporter = eventReporter,
    clientChooser = clientChooser,
    flagRepository = flagRepository,
    contextUtils = localeContext,
    analyticsHelper = analyticsHelper,
    properties = properties,
    statefulReporter = statefulReporter,
    domikRouter = domikRouter,
    regRouter = registrationNavigator,
    authRouter = authRouter,
    authByCookieUseCase = authByCookieUseCase,
    requestSmsAuthUseCase = phoneConfirmationUseCase,
    requestSmsRegUseCase = phoneConfirmationUseCaseSecondary,
    startAuthorizationUseCase = startAuthorizationUseCase
) {
    /**
     * The captcha-required event is reported before routing to the captcha screen.
     */
    override fun showCaptcha(authTrack: AuthTrack, captchaUrl: String) {
        statefulReporter.reportScreenSuccess(ScreenResult.captchaRequired)
        authRouter.showCaptcha(authTrack, captchaUrl)
    }

    /** The page where the password of [restorePassword]'s account is restored; the screen opens it. */
    val restorePasswordEvent = SingleLiveEvent<Uri>()

    /**
     * Forgot password: the password is restored on the site's restoration page for the track's
     * login, opened in the browser; back on this screen the user signs in with the new one.
     */
    fun restorePassword(authTrack: AuthTrack) {
        val frontendClient = magicLinkInteraction.clientChooser.getFrontendClient(authTrack.environment)
        restorePasswordEvent.postValue(
            frontendClient.baseUrl.toUri().buildUpon().appendEncodedPath("restoration")
                .appendQueryParameter("login", authTrack.login).build()
        )
    }

    /** A sign-in code is sent by SMS to the phone of the account; its code screen comes next. */
    fun authorizeBySms(authTrack: AuthTrack) {
        viewModelScope.launch(Dispatchers.IO, block = smsAuthCoroutine(authTrack))
    }

    /**
     * Password errors are only posted to errors and do not navigate. authTrack is unused here.
     */
    override fun showPasswordError(authTrack: AuthTrack, errorCode: EventError) {
        errors.postValue(errorCode)
    }
}
