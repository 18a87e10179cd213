/*
 * Builds the domik screens' objects for one activity from the process-wide component. The
 * constructor takes the activity's context, common view model, login properties, account list and
 * design. The routers are lazy fields over these, each made on first request and then reused, and
 * the lite and social registration routers wrap the domik router. Requests and helpers come from
 * the per-component DomikProcessServices. Each new* method constructs its view model on the spot
 * and passes the same routers and reporter into it; nothing here caches a view model.
 */
package com.yandex.passport.internal.ui.domik.di

import android.content.Context
import com.yandex.passport.internal.account.MasterAccountList
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.authorizeByForwardTrackUseCase
import com.yandex.passport.internal.di.component.clientChooser
import com.yandex.passport.internal.di.component.personProfileHelper
import com.yandex.passport.internal.di.component.suggestedLanguageUseCase
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bind_phone.phone_number.BindPhoneNumberViewModel
import com.yandex.passport.internal.ui.bind_phone.sms.BindPhoneSmsViewModel
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.CommonViewModel
import com.yandex.passport.internal.ui.domik.DomikDesignProvider
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.accountnotfound.AccountNotFoundViewModel
import com.yandex.passport.internal.ui.domik.base.statefulReporter
import com.yandex.passport.internal.ui.domik.captcha.CaptchaViewModel
import com.yandex.passport.internal.ui.domik.chooselogin.ChooseLoginViewModel
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordViewModel
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.ui.domik.lite.LiteDomikViewModel
import com.yandex.passport.internal.ui.domik.lite.LiteDomikViewModel2
import com.yandex.passport.internal.ui.domik.lite.LiteIdentifierViewModel
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter
import com.yandex.passport.internal.ui.domik.litereg.choosepassword.LiteRegPasswordViewModel
import com.yandex.passport.internal.ui.domik.litereg.phone.LiteRegPhoneNumberViewModel
import com.yandex.passport.internal.ui.domik.litereg.sms.LiteRegSmsViewModel
import com.yandex.passport.internal.ui.domik.litereg.username.LiteRegUsernameViewModel
import com.yandex.passport.internal.ui.domik.native_to_browser.NativeToBrowserViewModel
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeoPhonishLegalViewModel
import com.yandex.passport.internal.ui.domik.password.PasswordViewModel
import com.yandex.passport.internal.ui.domik.password_creation.PasswordCreationViewModel
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberViewModel
import com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel
import com.yandex.passport.internal.ui.domik.sms.SmsViewModel
import com.yandex.passport.internal.ui.domik.sms.auth.AuthBySmsViewModel
import com.yandex.passport.internal.ui.domik.sms.neophonishauth.NeoPhonishAuthViewModel
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationRouter
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.ui.domik.social.chooselogin.SocialRegChooseLoginViewModel
import com.yandex.passport.internal.ui.domik.social.choosepassword.SocialRegChoosePasswordViewModel
import com.yandex.passport.internal.ui.domik.social.password_creation.SocialRegPasswordCreationViewModel
import com.yandex.passport.internal.ui.domik.social.phone.SocialRegPhoneNumberViewModel
import com.yandex.passport.internal.ui.domik.social.sms.SocialRegSmsViewModel
import com.yandex.passport.internal.ui.domik.social.start.SocialRegStartViewModel
import com.yandex.passport.internal.ui.domik.social.username.SocialUsernameViewModel
import com.yandex.passport.internal.ui.domik.suggestions.AccountSuggestionsViewModel
import com.yandex.passport.internal.ui.domik.totp.TotpViewModel
import com.yandex.passport.internal.ui.domik.turbo.TurboAuthViewModel
import com.yandex.passport.internal.ui.domik.username.UsernameInputViewModel

/**
 * The domik activity's [DomikComponent]: the routers are made once per activity over its
 * [commonViewModel]; each new* call makes a fresh view model from the process component's members
 * and the activity's routers.
 */
internal class DomikComponentImpl(
    private val component: PassportProcessGlobalComponent,
    private val context: Context,
    private val commonViewModel: CommonViewModel,
    private val loginProperties: LoginProperties,
    private val masterAccounts: MasterAccountList,
    private val designProvider: DomikDesignProvider,
) : DomikComponent {

    /**
     * This is read through on each access, but domikServices returns one instance per process
     * component. Every view model made here therefore shares the same lazily built requests, login
     * helper and login controller.
     */
    private val services: DomikProcessServices get() = component.domikServices

    /**
     * This is also a read-through getter: the reporter handed to each view model and to the domik
     * router is whatever the process component returns at that moment.
     */
    private val statefulReporter get() = component.statefulReporter

    /**
     * The JVM name keeps the lazy property's generated getter from clashing with getDomikRouter(),
     * which overrides the interface method and returns this value. authRouter and liteRegRouter
     * need no rename because the interface declares no getter for them.
     */
    @get:JvmName("domikRouterValue")
    private val domikRouter: DomikRouter by lazy {
        // Made once per component, since lazy is synchronized by default, so all screens of the
        // activity navigate through one DomikRouter. The lite and social routers force its
        // creation when they are first built.
        DomikRouter(
            context,
            commonViewModel,
            component.flagRepository,
            loginProperties,
            statefulReporter,
            masterAccounts,
            component.eventReporter,
            services.contextUtils,
        )
    }

    /**
     * Renamed on the JVM for the same reason as domikRouter, here to avoid clashing with
     * getRegRouter().
     */
    @get:JvmName("regRouterValue")
    private val regRouter: RegistrationNavigator by lazy { RegistrationNavigator(commonViewModel, component.flagRepository) }

    /**
     * The auth router gets only the common view model and has no interface getter. It reaches
     * screens only inside the view models that are constructed with it here.
     */
    private val authRouter: AuthRouter by lazy { AuthRouter(commonViewModel) }

    /**
     * This wraps domikRouter, so reading it first builds the domik router. It is used by
     * LiteDomikViewModel and the LiteReg* phone, username, password and SMS view models.
     */
    private val liteRegRouter: LiteRegRouter by lazy { LiteRegRouter(commonViewModel, domikRouter) }

    /**
     * Renamed on the JVM so its lazy getter does not clash with getSocialRegRouter().
     */
    @get:JvmName("socialRegRouterValue")
    private val socialRegRouter: SocialRegistrationRouter by lazy {
        // Built over the same commonViewModel and domikRouter as the other routers, so social
        // registration navigation goes through the same common view model.
        SocialRegistrationRouter(commonViewModel, component.flagRepository, domikRouter)
    }

    override fun getDomikRouter(): DomikRouter = domikRouter

    override fun getRegRouter(): RegistrationNavigator = regRouter

    override fun getSocialRegRouter(): SocialRegistrationRouter = socialRegRouter

    override fun getDomikDesignProvider(): DomikDesignProvider = designProvider

    /**
     * Unlike the routers, this is read from the process component on each call rather than held by
     * this component.
     */
    override fun getClientChooser(): ClientChooser = component.clientChooser

    /**
     * Each call gets two new phone-confirmation use cases from the services, one for auth tracks
     * and one for registration tracks, and a new StartAuthorizationUseCase, because both are built
     * per call. The login helper and cookie use case are the shared lazy ones.
     */
    override fun newIdentifierViewModel(): IdentifierViewModel = IdentifierViewModel(
        services.domikLoginHelper,
        component.eventReporter,
        component.clientChooser,
        component.flagRepository,
        services.contextUtils,
        services.analyticsHelper,
        component.properties,
        statefulReporter,
        domikRouter,
        regRouter,
        authRouter,
        services.authByCookieUseCase,
        services.phoneConfirmationUseCase<AuthTrack>(),
        services.phoneConfirmationUseCase<RegTrack>(),
        services.startAuthorizationUseCase,
    )

    /**
     * The argument list matches newIdentifierViewModel and newLiteRegistrationAccountViewModel
     * item for item, so the three screens start with the same helpers and routers.
     */
    override fun newPasswordViewModel(): PasswordViewModel = PasswordViewModel(
        services.domikLoginHelper,
        component.eventReporter,
        component.clientChooser,
        component.flagRepository,
        services.contextUtils,
        services.analyticsHelper,
        component.properties,
        statefulReporter,
        domikRouter,
        regRouter,
        authRouter,
        services.authByCookieUseCase,
        services.phoneConfirmationUseCase<AuthTrack>(),
        services.phoneConfirmationUseCase<RegTrack>(),
        services.startAuthorizationUseCase,
    )

    /**
     * This is the smallest sign-in view model here: login helper, event reporter, domik router and
     * reporter, with no registration or auth router.
     */
    override fun newTotpViewModel(): TotpViewModel =
        TotpViewModel(services.domikLoginHelper, component.eventReporter, domikRouter, statefulReporter)

    /**
     * This is the only view model given the component's image loading client, besides the domik
     * and auth routers.
     */
    override fun newCaptchaViewModel(): CaptchaViewModel = CaptchaViewModel(
        services.domikLoginHelper,
        component.imageLoadingClient,
        component.eventReporter,
        domikRouter,
        authRouter,
        statefulReporter,
    )

    /**
     * Calls newIdentifierViewModel() inline. Every suggestions view model thus embeds a freshly
     * built identifier view model with its own phone-confirmation and authorization use cases.
     */
    override fun newAccountSuggestionsViewModel(): AccountSuggestionsViewModel = AccountSuggestionsViewModel(
        domikRouter,
        statefulReporter,
        services.domikLoginHelper,
        regRouter,
        newIdentifierViewModel(),
        services.phoneConfirmationUseCase<RegTrack>(),
    )

    /**
     * Gets the shared lazy startRegistrationUseCase, the same instance that
     * newPhoneNumberViewModel passes on.
     */
    override fun newAccountNotFoundViewModel(): AccountNotFoundViewModel =
        AccountNotFoundViewModel(statefulReporter, regRouter, services.startRegistrationUseCase)

    /**
     * Logins are checked through the shared loginValidationRequest, which the password creation
     * and social choose-login view models also receive.
     */
    override fun newChooseLoginViewModel(): ChooseLoginViewModel =
        ChooseLoginViewModel(component.clientChooser, services.loginValidationRequest, regRouter, statefulReporter)

    override fun newChoosePasswordViewModel(): ChoosePasswordViewModel =
        ChoosePasswordViewModel(statefulReporter, services.domikLoginHelper, domikRouter)

    override fun newPasswordCreationViewModel(): PasswordCreationViewModel = PasswordCreationViewModel(
        services.domikLoginHelper,
        domikRouter,
        statefulReporter,
        services.loginValidationRequest,
    )

    /**
     * This is the only view model built with commonViewModel itself rather than a router, plus the
     * person profile helper from the process component.
     */
    override fun newNativeToBrowserViewModel(): NativeToBrowserViewModel = NativeToBrowserViewModel(
        component.clientChooser,
        component.personProfileHelper,
        services.contextUtils,
        commonViewModel,
        component.eventReporter,
    )

    override fun newNeoPhonishLegalViewModel(): NeoPhonishLegalViewModel =
        NeoPhonishLegalViewModel(statefulReporter, services.domikLoginHelper, domikRouter)

    /**
     * Gets the registration-track phone confirmation together with the shared SMS verification and
     * login suggestions requests.
     */
    override fun newSmsViewModel(): SmsViewModel = SmsViewModel(
        services.domikLoginHelper,
        component.eventReporter,
        component.clientChooser,
        domikRouter,
        services.smsCodeVerificationRequest,
        services.loginSuggestionsRequest,
        regRouter,
        statefulReporter,
        services.phoneConfirmationUseCase<RegTrack>(),
    )

    override fun newNeoPhonishAuthViewModel(): NeoPhonishAuthViewModel = NeoPhonishAuthViewModel(
        statefulReporter,
        services.domikLoginHelper,
        services.smsCodeVerificationRequest,
        domikRouter,
        services.phoneConfirmationUseCase<RegTrack>(),
    )

    override fun newReloginViewModel(): ReloginViewModel =
        ReloginViewModel(statefulReporter, authRouter, domikRouter, services.phoneConfirmationUseCase<AuthTrack>())

    override fun newSendMagicLinkVewModel(): LiteDomikViewModel2 = LiteDomikViewModel2(
        component.clientChooser,
        services.contextUtils,
        services.analyticsHelper,
        component.properties,
        authRouter,
        statefulReporter,
    )

    /**
     * Takes component.applicationContext directly, besides the services' clock and magic-link
     * status request, and is given both the lite registration router and the domik router.
     */
    override fun newLiteAccountPullingViewModel(): LiteDomikViewModel = LiteDomikViewModel(
        services.domikLoginHelper,
        services.clock,
        services.magicLinkStatusRequest,
        liteRegRouter,
        domikRouter,
        component.applicationContext,
        statefulReporter,
    )

    override fun newLiteRegistrationAccountViewModel(): LiteIdentifierViewModel = LiteIdentifierViewModel(
        services.domikLoginHelper,
        component.eventReporter,
        component.clientChooser,
        component.flagRepository,
        services.contextUtils,
        services.analyticsHelper,
        component.properties,
        statefulReporter,
        domikRouter,
        regRouter,
        authRouter,
        services.authByCookieUseCase,
        services.phoneConfirmationUseCase<AuthTrack>(),
        services.phoneConfirmationUseCase<RegTrack>(),
        services.startAuthorizationUseCase,
    )

    /**
     * The phone confirmation here is another instance made for this call, typed for LiteTrack.
     */
    override fun newLiteRegPhoneNumberViewModel(): LiteRegPhoneNumberViewModel = LiteRegPhoneNumberViewModel(
        services.domikLoginHelper,
        liteRegRouter,
        statefulReporter,
        services.phoneConfirmationUseCase<LiteTrack>(),
    )

    override fun newLiteRegUsernameInputViewModel(): LiteRegUsernameViewModel =
        LiteRegUsernameViewModel(services.domikLoginHelper, liteRegRouter, statefulReporter)

    override fun newLiteRegChoosePasswordViewModel(): LiteRegPasswordViewModel =
        LiteRegPasswordViewModel(services.domikLoginHelper, liteRegRouter, statefulReporter)

    /**
     * The social choose-login, choose-password and password-creation view models take
     * loginController and suggestedLanguageUseCase instead of the domik login helper.
     */
    override fun newSocialRegChooseLoginViewModel(): SocialRegChooseLoginViewModel = SocialRegChooseLoginViewModel(
        services.loginController,
        component.clientChooser,
        domikRouter,
        statefulReporter,
        component.suggestedLanguageUseCase,
        services.loginValidationRequest,
    )

    override fun newSocialRegChoosePasswordViewModel(): SocialRegChoosePasswordViewModel = SocialRegChoosePasswordViewModel(
        services.loginController,
        component.clientChooser,
        socialRegRouter,
        statefulReporter,
        component.suggestedLanguageUseCase,
    )

    override fun newSocialRegPasswordCreationViewModel(): SocialRegPasswordCreationViewModel =
        SocialRegPasswordCreationViewModel(
            component.clientChooser,
            services.loginController,
            socialRegRouter,
            statefulReporter,
            component.suggestedLanguageUseCase,
            services.loginValidationRequest,
        )

    override fun newSocialUsernameInputViewModel(): SocialUsernameViewModel = SocialUsernameViewModel(
        services.loginSuggestionsRequest,
        component.clientChooser,
        socialRegRouter,
        statefulReporter,
    )

    /**
     * The phone confirmation is typed for SocialRegistrationTrack. newSocialRegSmsViewModel gets
     * its own instance of the same type, not this one.
     */
    override fun newSocialRegPhoneNumberViewModel(): SocialRegPhoneNumberViewModel = SocialRegPhoneNumberViewModel(
        socialRegRouter,
        statefulReporter,
        services.phoneConfirmationUseCase<SocialRegistrationTrack>(),
    )

    override fun newPhoneNumberViewModel(): PhoneNumberViewModel =
        PhoneNumberViewModel(statefulReporter, regRouter, services.startRegistrationUseCase)

    override fun newUsernameInputViewModel(): UsernameInputViewModel = UsernameInputViewModel(
        services.domikLoginHelper,
        component.clientChooser,
        services.loginSuggestionsRequest,
        domikRouter,
        regRouter,
        statefulReporter,
        services.phoneConfirmationUseCase<RegTrack>(),
    )

    /**
     * Takes both confirmation use cases, registration track first, and the
     * StartAuthorizationUseCase made anew for this call.
     */
    override fun newTurboAuthViewModel(): TurboAuthViewModel = TurboAuthViewModel(
        component.clientChooser,
        services.contextUtils,
        services.analyticsHelper,
        component.properties,
        statefulReporter,
        authRouter,
        regRouter,
        domikRouter,
        services.phoneConfirmationUseCase<RegTrack>(),
        services.phoneConfirmationUseCase<AuthTrack>(),
        services.startAuthorizationUseCase,
    )

    override fun newLiteRegSmsViewModel(): LiteRegSmsViewModel = LiteRegSmsViewModel(
        services.smsCodeVerificationRequest,
        services.domikLoginHelper,
        liteRegRouter,
        statefulReporter,
        services.phoneConfirmationUseCase<LiteTrack>(),
    )

    /**
     * socialRegistrationCompleteUseCase is a getter that builds a new use case on each read, so
     * every start view model gets its own.
     */
    override fun newSocialRegStartViewModel(): SocialRegStartViewModel = SocialRegStartViewModel(
        socialRegRouter,
        component.eventReporter,
        statefulReporter,
        domikRouter,
        services.socialRegistrationCompleteUseCase,
    )

    override fun newSocialRegSmsViewModel(): SocialRegSmsViewModel = SocialRegSmsViewModel(
        services.smsCodeVerificationRequest,
        socialRegRouter,
        statefulReporter,
        services.phoneConfirmationUseCase<SocialRegistrationTrack>(),
    )

    /**
     * The forward-track authorization use case comes straight from the process component rather
     * than from the services.
     */
    override fun newAuthBySmsViewModel(): AuthBySmsViewModel = AuthBySmsViewModel(
        services.smsCodeVerificationRequest,
        services.phoneConfirmationUseCase<AuthTrack>(),
        component.authorizeByForwardTrackUseCase,
        domikRouter,
        statefulReporter,
    )

    /**
     * Both bind-phone view models share the services' single lazy bindPhoneInteractor and differ
     * only in their own class.
     */
    override fun newBindPhoneNumberViewModel(): BindPhoneNumberViewModel =
        BindPhoneNumberViewModel(services.bindPhoneInteractor, domikRouter, statefulReporter)

    override fun newBindPhoneSmsViewModel(): BindPhoneSmsViewModel =
        BindPhoneSmsViewModel(services.bindPhoneInteractor, domikRouter, statefulReporter)
}
