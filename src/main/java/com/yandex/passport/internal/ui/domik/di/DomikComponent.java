/*
 * Declares what the screens of one domik activity draw from: three router getters, one for the
 * design, one for the client chooser, and a factory method per screen's view model. Screens reach
 * navigation through the returned routers and get view models through the new* methods.
 * DomikComponentImpl backs it and keeps each router as one instance built on first request. There
 * is no getter for the auth or lite registration routers; those reach screens only inside the view
 * models built with them.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.ui.bind_phone.phone_number.BindPhoneNumberViewModel;
import com.yandex.passport.internal.ui.bind_phone.sms.BindPhoneSmsViewModel;
import com.yandex.passport.internal.ui.domik.DomikDesignProvider;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.RegistrationNavigator;
import com.yandex.passport.internal.ui.domik.accountnotfound.AccountNotFoundViewModel;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.internal.ui.domik.captcha.CaptchaViewModel;
import com.yandex.passport.internal.ui.domik.chooselogin.ChooseLoginViewModel;
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel;
import com.yandex.passport.internal.ui.domik.lite.LiteDomikViewModel;
import com.yandex.passport.internal.ui.domik.lite.LiteDomikViewModel2;
import com.yandex.passport.internal.ui.domik.lite.LiteIdentifierViewModel;
import com.yandex.passport.internal.ui.domik.litereg.choosepassword.LiteRegPasswordViewModel;
import com.yandex.passport.internal.ui.domik.litereg.phone.LiteRegPhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.litereg.sms.LiteRegSmsViewModel;
import com.yandex.passport.internal.ui.domik.litereg.username.LiteRegUsernameViewModel;
import com.yandex.passport.internal.ui.domik.native_to_browser.NativeToBrowserViewModel;
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeoPhonishLegalViewModel;
import com.yandex.passport.internal.ui.domik.password.PasswordViewModel;
import com.yandex.passport.internal.ui.domik.password_creation.PasswordCreationViewModel;
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel;
import com.yandex.passport.internal.ui.domik.sms.SmsViewModel;
import com.yandex.passport.internal.ui.domik.sms.auth.AuthBySmsViewModel;
import com.yandex.passport.internal.ui.domik.sms.neophonishauth.NeoPhonishAuthViewModel;
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationRouter;
import com.yandex.passport.internal.ui.domik.social.chooselogin.SocialRegChooseLoginViewModel;
import com.yandex.passport.internal.ui.domik.social.choosepassword.SocialRegChoosePasswordViewModel;
import com.yandex.passport.internal.ui.domik.social.password_creation.SocialRegPasswordCreationViewModel;
import com.yandex.passport.internal.ui.domik.social.phone.SocialRegPhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.social.sms.SocialRegSmsViewModel;
import com.yandex.passport.internal.ui.domik.social.start.SocialRegStartViewModel;
import com.yandex.passport.internal.ui.domik.social.username.SocialUsernameViewModel;
import com.yandex.passport.internal.ui.domik.suggestions.AccountSuggestionsViewModel;
import com.yandex.passport.internal.ui.domik.totp.TotpViewModel;
import com.yandex.passport.internal.ui.domik.turbo.TurboAuthViewModel;
import com.yandex.passport.internal.ui.domik.username.UsernameInputViewModel;

/**
 * What the domik activity gives its screens: the routers, the design (layouts and dialog theme)
 * and a factory method for each screen's view model. Each new* call makes a fresh view model.
 */
public interface DomikComponent {

    /**
     * DomikComponentImpl builds this router lazily on the first call and returns the same instance
     * afterwards. The lite and social registration routers are built over it, so asking for either
     * of them also creates it.
     */
    DomikRouter getDomikRouter();

    /**
     * Returns the one RegistrationNavigator that DomikComponentImpl builds over the common view
     * model and flag repository. The same instance goes into the identifier, password, username
     * and phone number view models.
     */
    RegistrationNavigator getRegRouter();

    /**
     * This router is also made once per component. The social password, password creation,
     * username, phone, SMS and start view models receive this same instance.
     */
    SocialRegistrationRouter getSocialRegRouter();

    /**
     * The design provider is passed in when the component is made and returned as is. Screens read
     * layouts from it, as DomikBaseFragment does for its username layout.
     */
    DomikDesignProvider getDomikDesignProvider();

    /** The backend and frontend clients of each environment, for screens that open its pages. */
    ClientChooser getClientChooser();

    /**
     * The implementation also calls this from newAccountSuggestionsViewModel. Each suggestions
     * view model therefore carries its own identifier view model, not the identifier screen's.
     */
    IdentifierViewModel newIdentifierViewModel();

    PasswordViewModel newPasswordViewModel();

    TotpViewModel newTotpViewModel();

    CaptchaViewModel newCaptchaViewModel();

    AccountSuggestionsViewModel newAccountSuggestionsViewModel();

    AccountNotFoundViewModel newAccountNotFoundViewModel();

    ChooseLoginViewModel newChooseLoginViewModel();

    ChoosePasswordViewModel newChoosePasswordViewModel();

    PasswordCreationViewModel newPasswordCreationViewModel();

    NativeToBrowserViewModel newNativeToBrowserViewModel();

    NeoPhonishLegalViewModel newNeoPhonishLegalViewModel();

    SmsViewModel newSmsViewModel();

    NeoPhonishAuthViewModel newNeoPhonishAuthViewModel();

    ReloginViewModel newReloginViewModel();

    /**
     * Returns a LiteDomikViewModel2, which gets no login helper, only the client chooser, context,
     * analytics helper, properties, auth router and reporter.
     */
    LiteDomikViewModel2 newSendMagicLinkVewModel();

    /**
     * Returns a LiteDomikViewModel, the only one built with the services' clock and magic-link
     * status request.
     */
    LiteDomikViewModel newLiteAccountPullingViewModel();

    /**
     * Returns a LiteIdentifierViewModel built from the same fifteen arguments as
     * newIdentifierViewModel.
     */
    LiteIdentifierViewModel newLiteRegistrationAccountViewModel();

    LiteRegPhoneNumberViewModel newLiteRegPhoneNumberViewModel();

    LiteRegUsernameViewModel newLiteRegUsernameInputViewModel();

    LiteRegPasswordViewModel newLiteRegChoosePasswordViewModel();

    SocialRegChooseLoginViewModel newSocialRegChooseLoginViewModel();

    SocialRegChoosePasswordViewModel newSocialRegChoosePasswordViewModel();

    SocialRegPasswordCreationViewModel newSocialRegPasswordCreationViewModel();

    SocialUsernameViewModel newSocialUsernameInputViewModel();

    SocialRegPhoneNumberViewModel newSocialRegPhoneNumberViewModel();

    PhoneNumberViewModel newPhoneNumberViewModel();

    UsernameInputViewModel newUsernameInputViewModel();

    TurboAuthViewModel newTurboAuthViewModel();

    LiteRegSmsViewModel newLiteRegSmsViewModel();

    SocialRegStartViewModel newSocialRegStartViewModel();

    SocialRegSmsViewModel newSocialRegSmsViewModel();

    AuthBySmsViewModel newAuthBySmsViewModel();

    /**
     * This method and newBindPhoneSmsViewModel both receive the bindPhoneInteractor held by the
     * per-component services. The number and SMS screens therefore work through one interactor,
     * while each gets its own view model.
     */
    BindPhoneNumberViewModel newBindPhoneNumberViewModel();

    BindPhoneSmsViewModel newBindPhoneSmsViewModel();
}
