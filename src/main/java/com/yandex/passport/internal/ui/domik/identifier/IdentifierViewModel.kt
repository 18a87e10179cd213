/*
 * Holds the state and actions of the identifier step of sign-in. It decides how an entered login
 * continues: by cookie, magic link, neophonish restore, lite registration or a started
 * authorization. Results are routed through the domik and auth routers and reported to the
 * analytics reporters. Progress and errors go out through showProgressData and errors from
 * BaseDomikViewModel, while one-off outcomes use SingleLiveEvent fields. The magic-link
 * interaction is built with callbacks into this class, so its outcomes arrive in
 * onSendMagicLinkSuccess and onSendMagicLinkError.
 */
package com.yandex.passport.internal.ui.domik.identifier

import com.yandex.passport.internal.analytics.ScreenResult
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.LoginAction
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.LiteRegistrationInteraction
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResultImpl
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.FinishRegistrationActivities
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.EnumSet

/**
 * The class and several methods are open, so subclasses can change the lite-registration, captcha
 * and password-error routes. Fields marked internal are read by the password sign-in extension.
 */
internal open class IdentifierViewModel(
    internal val domikLoginHelper: DomikLoginHelper,
    internal val eventReporter: EventReporter,
    clientChooser: ClientChooser,
    private val flagRepository: FlagRepository,
    contextUtils: LocaleAwareContext,
    analyticsHelper: AnalyticsHelper,
    properties: Properties,
    internal val statefulReporter: AuthAnalyticsReporter,
    internal val domikRouter: DomikRouter,
    internal val regRouter: RegistrationNavigator,
    internal val authRouter: AuthRouter,
    private val authByCookieUseCase: AuthByCookieUseCase,
    internal val requestSmsAuthUseCase: PhoneConfirmationUseCase<AuthTrack>,
    internal val requestSmsRegUseCase: PhoneConfirmationUseCase<RegTrack>,
    internal val startAuthorizationUseCase: StartAuthorizationUseCase,

    ) : BaseDomikViewModel() {

    /**
     * As a single-delivery event, a track posted by requestLiteRegistration reaches an observer
     * once and is not replayed after resubscription.
     */
    internal val pendingAuthTrack = SingleLiveEvent<AuthTrack>()

    /** What the credential manager answered for the screen ([IdentifierFragment.requestCredentialManager]). */
    internal val credentialManagerRequestResult = SingleLiveEvent<CredentialManagerRequestResult>()
    /**
     * Built during construction from the client chooser, locale context, analytics helper and
     * properties. The method references bind its success and error callbacks to this instance.
     */
    internal val magicLinkInteraction = LiteRegistrationInteraction(
        clientChooser,
        contextUtils,
        analyticsHelper,
        properties,
        ::onSendMagicLinkSuccess,
        ::onSendMagicLinkError
    )

    /**
     * Properties and init blocks run in declaration order, so magicLinkInteraction already exists
     * when it is registered here.
     */
    init {
        registerInteraction(magicLinkInteraction)
    }

    /**
     * The response flag is not read. Any success reports magicLinkSent and opens the sent screen
     * with true as the second argument.
     */
    private fun onSendMagicLinkSuccess(liteTrack: LiteTrack, response: Boolean) {
        statefulReporter.reportScreenSuccess(ScreenResult.magicLinkSent)
        authRouter.showMagicLinkSent(liteTrack, true)
    }

    /**
     * Only posts the mapped error, and nothing is sent to eventReporter, unlike the cookie failure
     * path.
     */
    private fun onSendMagicLinkError(liteTrack: LiteTrack, e: Throwable) {
        errors.postValue(router.exceptionToErrorCode(e))
    }

    fun authorizeByCookie(track: AuthTrack, cookie: Cookie) {
        // Progress turns on before the coroutine starts and is turned off only on failure. On
        // success the flow leaves through finishAuth.
        showProgressData.postValue(true)
        viewModelScope.launch {
            val request = AuthByCookieUseCase.AuthByCookieRequest(cookie, AnalyticsFromValue.AUTH_BY_COOKIE, track.loginHint)
            authByCookieUseCase.execute(request)
                    .onSuccess {
                        statefulReporter.reportScreenSuccess(ScreenResult.authSuccessByCookie)
                        // Cookie sign-in carries no extra data: only the use-case result,
                        // LoginAction.PASSWORD and an empty set of finish-registration activities.
                        val domikResult = DomikResultImpl(
                            it,
                            null,
                            LoginAction.PASSWORD,
                            null,
                            null,
                            EnumSet.noneOf(FinishRegistrationActivities::class.java)
                        )
                        domikRouter.finishAuth(track, domikResult)
                    }
                    .onFailure {
                        showProgressData.postValue(false)
                        val errorCode = router.exceptionToErrorCode(it)
                        errors.postValue(errorCode)
                        eventReporter.reportError(errorCode)

                    }
        }
    }

    internal open fun requestLiteRegistration(authTrack: AuthTrack) {
        // With the flag on, the track goes straight to lite registration or login choice.
        // Otherwise it is handed to observers of pendingAuthTrack.
        if (flagRepository.get(FeatureFlags.turnSuperliteRegFromIdentifierOn)) {
            statefulReporter.reportScreenSuccess(ScreenResult.liteRegistration)
            domikRouter.intoLiteOrChooseLogin(authTrack)
        } else {
            pendingAuthTrack.postValue(authTrack)
        }
    }

    internal open fun showCaptcha(authTrack: AuthTrack, captchaUrl: String) {
        // Reports captchaRequired before navigating. The password extension calls this for a
        // CaptchaRequiredException.
        statefulReporter.reportScreenSuccess(ScreenResult.captchaRequired)
        authRouter.showCaptcha(authTrack, captchaUrl)
    }

    internal open fun showPasswordError(authTrack: AuthTrack, errorCode: EventError) {
        // The password extension reaches this for error codes outside the known set, opening the
        // password screen with the error.
        statefulReporter.reportScreenSuccess(ScreenResult.passwordWithError)

        authRouter.showPasswordError(authTrack, errorCode)
    }

    /** The sign-in link is sent to the e-mail of the lite account of [authTrack]. */
    fun authorizeByMagicLink(authTrack: AuthTrack) {
        // The result arrives asynchronously through the callbacks given to magicLinkInteraction,
        // not as a return value.
        magicLinkInteraction.startLite(LiteTrack.from(authTrack))
    }

    /** The neophonish account of [authTrack] is restored through an SMS to its phone. */
    fun restoreNeoPhonish(authTrack: AuthTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher with a RegTrack whose origin is NEO_PHONISH_RESTORE. The
            // returned coroutine body is invoked with this scope.
            neoPhonishRestoreCoroutine(RegTrack.from(authTrack, RegTrack.RegOrigin.NEO_PHONISH_RESTORE)).invoke(this)
        }
    }

    /** Starts the sign-in of [authTrack]'s login on the backend track [trackId]. */
    fun proceedWithAuthTrack(authTrack: AuthTrack, trackId: String?) = startAuth(authTrack.withTrackId(trackId))

    fun startAuth(authTrack: AuthTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            // login is asserted non-null, so a track without a login throws inside the IO
            // coroutine. The coroutine object is built and invoked at once.
            StartAuthorizationCoroutine(this@IdentifierViewModel, authTrack, authTrack.login!!)()
        }
    }
}
