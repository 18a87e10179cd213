/*
 * Decides which sign-in or registration screen comes next, or ends the flow, by posting to the
 * shared view model. Screen changes go to showFragmentEvent as DialogAction items, finished
 * results go to finishEvent, and credentials to store go to saveCredentialsEvent. A completed
 * sign-in usually passes through processResult, which may turn into social registration. Otherwise
 * it continues through finishWithCredentialManager, proceedWithBindPhone, proceedToBindPhone and
 * finishOrOpenBrowser, and the last of these posts the result. processAccount starts from an
 * already known account and chooses relogin, social sign-in, the phone step or the login screen.
 * No method returns a value; each one only posts events.
 */
package com.yandex.passport.internal.ui.domik

import android.content.Context
import android.text.TextUtils
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.ProviderToken
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.account.MasterAccountList
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.flags.FlagValue
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack
import com.yandex.passport.internal.ui.browser.isDefaultBrowserInEcosystem
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.identifier.CredentialManagerRequestResult
import com.yandex.passport.internal.ui.domik.identifier.IdentifierFragment
import com.yandex.passport.internal.ui.domik.identifier.IdentifierScreenFactory
import com.yandex.passport.internal.ui.domik.lite.LiteAccountIntroFragment
import com.yandex.passport.internal.ui.domik.native_to_browser.NativeToBrowserFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationPolicy
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack
import com.yandex.passport.internal.ui.domik.social.phone.SocialPhoneFragmentFactory
import com.yandex.passport.internal.ui.social.SocialFragment
import androidx.collection.ArrayMap as ParamsMap
import java.util.EnumSet

/**
 * Keeps no mutable state of its own. Each routing decision reads loginProperties, feature flags
 * and the UI language, then posts exactly one event to commonViewModel. Factories such as
 * ReloginFragmentFactory and SocialAuthFragmentFactory receive this router, so screens built later
 * can call back into it.
 */
internal class DomikRouter(
    val context: Context,
    val commonViewModel: CommonViewModel,
    val flagRepository: FlagRepository,
    val loginProperties: LoginProperties,
    val statefulReporter: AuthAnalyticsReporter,
    masterAccounts: MasterAccountList,
    val eventReporter: EventReporter,
    val contextUtils: LocaleAwareContext,
) {
    /**
     * Chooses the first screen for an account picked from the list, or for no account.
     * withIdentifierFragment and canGoBack are only passed on to the relogin factory.
     * addToBackStack applies to every branch except the phone-number branch, which always uses
     * false.
     */
    fun processAccount(
        account: MasterAccount?,
        withIdentifierFragment: Boolean,
        addToBackStack: Boolean,
        canGoBack: Boolean,
    ) {
        // With no account, a non-empty loginHint opens relogin for that login with no account
        // attached and socialLogin false. An empty or null hint falls through to the normal login
        // screen.
        if (account == null) {
            val relogin = loginProperties.loginHint
            if (!TextUtils.isEmpty(relogin)) {
                // The non-null assertion holds because TextUtils.isEmpty returned false, and that
                // also means the hint is not null.
                val needRelogin = relogin!!
                commonViewModel.showFragmentEvent.postValue(
                    DialogAction(
                        factory = ReloginFragmentFactory(this, needRelogin, false, null, canGoBack, withIdentifierFragment),
                        tag = "com.yandex.passport.internal.ui.domik.relogin.b",
                        addToBackStack = addToBackStack,
                    )
                )
            } else {
                routeToLoginScreen(addToBackStack)
            }
        } else if (account is ModernAccount) {
            val modernAccount = account
            val needRelogin: String?
            val socialLogin: Boolean
            // needRelogin is the login shown on the relogin screen. Team-environment accounts
            // always use displayLogin. Others use login, except when primaryAliasType is 5 and
            // login is empty: then defaultEmail is used and socialLogin becomes true.
            if (!modernAccount.uid.getEnvironment2().isTeam()) {
                if (modernAccount.userInfo.primaryAliasType == 5) {
                    if (modernAccount.userInfo.login.isNullOrEmpty()) {
                        needRelogin = modernAccount.userInfo.defaultEmail
                        socialLogin = true
                    } else {
                        needRelogin = modernAccount.userInfo.login
                        socialLogin = false
                    }
                } else {
                    needRelogin = modernAccount.userInfo.login
                    socialLogin = false
                }
            } else {
                needRelogin = modernAccount.userInfo.displayLogin
                socialLogin = false
            }
            // Тип 6 — социальный аккаунт, тип 12 — mailish
            val socialConfiguration = account.socialProviderCode?.run {
                // run is entered only when socialProviderCode is non-null. A null code, an
                // aliasType other than 6 or 12, or an unlisted code all yield null, and the later
                // branches then decide.
                when (account.aliasType) {
                    6 -> {
                        when (account.socialProviderCode) {
                            "vk" -> SocialConfiguration(ProviderToken.SOCIAL_VKONTAKTE, SocialConfiguration.Type.SOCIAL, requiresFlowKey = true)
                            "fb" -> SocialConfiguration(ProviderToken.SOCIAL_FACEBOOK, SocialConfiguration.Type.SOCIAL, requiresFlowKey = true)
                            "tw" -> SocialConfiguration(ProviderToken.SOCIAL_TWITTER, SocialConfiguration.Type.SOCIAL, requiresFlowKey = true)
                            "ok" -> SocialConfiguration(ProviderToken.SOCIAL_ODNOKLASSNIKI, SocialConfiguration.Type.SOCIAL, requiresFlowKey = true)
                            "gg" -> SocialConfiguration(ProviderToken.SOCIAL_GOOGLE, SocialConfiguration.Type.SOCIAL, requiresFlowKey = true)
                            "mr" -> SocialConfiguration(ProviderToken.SOCIAL_MAILRU, SocialConfiguration.Type.SOCIAL, requiresFlowKey = true)
                            else -> null
                        }
                    }
                    // Google mailish is the only provider built here with an OAuth scope, a flow
                    // key and the force_prompt parameter. The mr, ms and yh providers delegate to
                    // SocialConfiguration helpers fed with the account email. ra and other use the
                    // password method.
                    12 -> {
                        when (account.socialProviderCode) {
                            "mr" -> SocialConfiguration.forMailRuMailish(account.email)
                            "ms" -> SocialConfiguration.forMicrosoftMailish(account.email)
                            "yh" -> SocialConfiguration.forYahooMailish(account.email)
                            "gg" -> SocialConfiguration(
                                providerToken = ProviderToken.MAILISH_GOOGLE,
                                authMethod = SocialConfiguration.Type.MAIL_OAUTH,
                                oauthScope = "https://mail.google.com/",
                                requiresFlowKey = true,
                                parameters = mapOf("force_prompt" to "1")
                            )
                            "ra" -> SocialConfiguration(ProviderToken.MAILISH_RAMBLER, SocialConfiguration.Type.MAIL_PASSWORD)
                            "other" -> SocialConfiguration(ProviderToken.MAILISH_OTHER, SocialConfiguration.Type.MAIL_PASSWORD)
                            else -> null
                        }
                    }
                    else -> null
                }
            }
            // The order of checks matters. A recognised social configuration wins over everything
            // else. A primaryAliasType of 6 that gave no configuration goes to the login screen
            // before relogin is considered. For example, aliasType 6 with code "zz" and
            // primaryAliasType 6 ends at routeToLoginScreen even though needRelogin may be
            // non-null.
            if (socialConfiguration != null) {
                showSocialAuth(addToBackStack, socialConfiguration, true, account)
            } else if (modernAccount.userInfo.primaryAliasType == 6) {
                routeToLoginScreen(addToBackStack)
            } else if (needRelogin != null) {
                commonViewModel.showFragmentEvent.postValue(
                    DialogAction(
                        factory = ReloginFragmentFactory(this, needRelogin, socialLogin, account, canGoBack, withIdentifierFragment),
                        tag = "com.yandex.passport.internal.ui.domik.relogin.b",
                        addToBackStack = addToBackStack,
                    )
                )
            } else if (modernAccount.userInfo.primaryAliasType == 10) {
                // Reached only when needRelogin is null and primaryAliasType is 10. It starts the
                // phone step with the account's number and the account set as accountForRelogin,
                // and never adds this step to the back stack.
                showPhoneNumberScreen(
                    RegTrack(
                        loginProperties, null, null, null, null, null, null, null, null,
                        RegTrack.RegOrigin.REGISTRATION, null, 0, null, null, false,
                        UnsubscribeMailingStatus.NOT_SHOWED
                    ).copy(phoneNumber = account.phoneNumber).copy(accountForRelogin = account),
                    false
                )
            } else {
                routeToLoginScreen(addToBackStack)
            }
        } else {
            // Accounts that are not ModernAccount are not relogged. An error event is tracked with
            // empty parameters, then the login screen opens.
            eventReporter.analyticsTrackerWrapper.trackEvent(AnalyticsEvents.ErrorEvent.reloginLegacyAccount, ParamsMap<String, String>())
            routeToLoginScreen(addToBackStack)
        }
    }

    /**
     * The phone button of the identifier screen: the sign-in by phone number goes through the
     * phone step with what [authTrack] has collected. [credentialManagerResult] is what the
     * credential manager offered, already taken into the track.
     */
    fun openPhoneAuth(authTrack: AuthTrack, credentialManagerResult: CredentialManagerRequestResult?) {
        // The phone step is added to the back stack, so going back returns to the identifier
        // screen.
        showPhoneNumberScreen(RegTrack.from(authTrack, RegTrack.RegOrigin.REGISTRATION), true)
    }

    /**
     * Переход к шагу ввода телефона
     */
    fun showPhoneNumberScreen(registrationTrack: RegTrack, addToBackStack: Boolean) {
        // Every entry into the phone step builds its fragment through RegistrationFragmentFactory
        // with the given track, whichever origin that track carries.
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                factory = RegistrationFragmentFactory(registrationTrack, 0),
                tag = "com.yandex.passport.internal.ui.domik.phone_number.b",
                addToBackStack = addToBackStack,
            )
        )
    }

    /**
     * Marks SOCIAL_REGISTRATION as a finish activity to skip and then goes through the bind-phone
     * decision. BIND_PHONE is not in that set, so the phone-binding step can still appear.
     */
    fun finishSocialRegistration(currentTrack: SocialRegistrationTrack) {
        val result = DomikResultImpl(
            currentTrack.masterAccount,
            null,
            currentTrack.loginAction,
            null,
            null,
            EnumSet.of(FinishRegistrationActivities.SOCIAL_REGISTRATION),
        )
        proceedWithBindPhone(result, currentTrack.toAuthTrack(), true)
    }

    /** Lite registration for the login of [authTrack]: the lite account intro comes first. */
    fun intoLiteOrChooseLogin(authTrack: AuthTrack) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                factory = LiteOrChooseLoginFragmentFactory(authTrack, 0),
                tag = LiteAccountIntroFragment.TAG,
                addToBackStack = true,
            )
        )
    }

    /**
     * The mailing-unsubscribe choice is reported only when a track exists and holds a value. The
     * result is then routed with addToBackStack set to true.
     */
    fun finishAuth(track: AuthTrack?, domikResult: DomikResult) {
        track?.unsubscribeMailing?.let { statefulReporter.reportUnsubscribeMailing(it) }
        processResult(track, domikResult, true)
    }

    /**
     * Ends phone binding with a result that carries the bound number. The track's isRegistration
     * flag decides whether the checkbox variant of the browser offer is allowed.
     */
    fun finishBindPhone(bindPhoneTrack: BindPhoneTrack) {
        finishOrOpenBrowser(
            bindPhoneTrack,
            PhoneBoundedDomikResult(bindPhoneTrack.masterAccount, bindPhoneTrack.requirePhoneNumber()),
            bindPhoneTrack.isRegistration
        )
    }

    /**
     * Same as finishRegistration for a RegTrack: the unsubscribe choice is reported, then the
     * result goes through processResult and its social and phone checks.
     */
    fun proceedAfterRegistration(regTrack: RegTrack, domikResult: DomikResult) {
        statefulReporter.reportUnsubscribeMailing(regTrack.unsubscribeMailing)
        processResult(regTrack, domikResult, true)
    }

    /**
     * Unlike proceedAfterRegistration, this posts the result straight to finishEvent and skips
     * social registration, credential saving, phone binding and the browser offer.
     */
    fun completeRegistration(regTrack: RegTrack, domikResult: DomikResult) {
        statefulReporter.reportUnsubscribeMailing(regTrack.unsubscribeMailing)
        commonViewModel.finishEvent.postValue(domikResult)
    }

    /**
     * Показывает экран привязки телефона, если аккаунт этого требует, иначе завершает вход.
     */
    fun proceedToBindPhone(
        properties: LoginProperties,
        addToBackStack: Boolean,
        domikResult: DomikResult,
        withoutEmail: Boolean,
    ) {
        // An account that already has a secure phone, or is phonish, needs no binding and finishes
        // at once. finishOrOpenBrowser is not run in this case, so the browser offer never appears
        // here.
        val isWithBound = domikResult.masterAccount.hasSecurePhone || domikResult.masterAccount.isPhonish
        if (isWithBound) {
            commonViewModel.finishEvent.postValue(domikResult)
        } else {
            // withoutEmail is passed on to the bind-phone factory. proceedWithBindPhone sets it
            // from whether the track is a registration.
            commonViewModel.showFragmentEvent.postValue(
                DialogAction(
                    factory = BindPhoneNumberFragmentFactory(properties, domikResult, withoutEmail),
                    tag = "com.yandex.passport.internal.ui.bind_phone.phone_number.a",
                    addToBackStack = addToBackStack
                )
            )
        }
    }

    /**
     * The SMS step opens as a dialog transition and is always added to the back stack, so going
     * back returns to number entry.
     */
    fun showSmsConfirmation(bindPhoneTrack: BindPhoneTrack, result: PhoneConfirmationResult.BindPhoneConfirmationResult) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                factory = PhoneSmsFragmentFactory(bindPhoneTrack, result, 0),
                tag = "com.yandex.passport.internal.ui.bind_phone.sms.a",
                addToBackStack = true,
                transitionType = DialogAction.TransitionType.DIALOG
            )
        )
    }

    /**
     * Переход к шагу авторизации/регистрации (ввод логина)
     */
    fun showIdentifierScreen(addToBackStack: Boolean) {
        // If the filter allows phonish accounts only, the identifier screen would have nothing
        // else to offer. Registration through the phone step starts instead.
        if (loginProperties.filter.containsExactly(AccountType.PHONISH)) {
            startRegistrationFromAuth(addToBackStack)
        } else {
            // The factory lambda builds the fragment later and creates a new AuthTrack from
            // loginProperties with no extra data.
            commonViewModel.showFragmentEvent.postValue(
                DialogAction(
                    factory = { BaseDomikFragment.baseNewInstance(AuthTrack.AuthTrackFactory.create(loginProperties, null), IdentifierScreenFactory(0)) },
                    tag = IdentifierFragment.TAG,
                    addToBackStack = addToBackStack,
                )
            )
        }
    }

    /**
     * Начинает регистрацию с экрана ввода телефона.
     */
    fun startRegistrationFromAuth(addToBackStack: Boolean) {
        // The AuthTrack is created only to get default values. Its fields are copied into a
        // RegTrack with REGISTRATION origin. The positions left null are fields this freshly made
        // track does not provide.
        val registerTrack = AuthTrack.AuthTrackFactory.create(loginProperties, null)
        showPhoneNumberScreen(
            RegTrack(
                registerTrack.properties, registerTrack.trackId, registerTrack.login, registerTrack.password,
                registerTrack.phoneNumber, null, null, null, null,
                RegTrack.RegOrigin.REGISTRATION, registerTrack.masterAccount, registerTrack.authSource,
                null, null, false, registerTrack.unsubscribeMailing
            ),
            addToBackStack
        )
    }

    /**
     * Precondition: after filtering, the track must hold at least one social method with a
     * non-null providerToken, and fromProvider must return a value. Otherwise the non-null
     * assertions throw. The first social entry that remains is used.
     */
    fun startSocialAuthFromTrack(authTrack: AuthTrack) {
        // Второй способ входа оставляем только при источнике 2 и быстром входе
        val suggestedAccounts = authTrack.suggestedAccounts?.filter {
            // Keeps every entry whose ordinal is not 1. An entry with ordinal 1 is kept only when
            // authSource is 2 and isQuickLogin is true. A null suggestedAccounts list becomes
            // empty.
            it.ordinal != 1 || (authTrack.authSource == 2 && authTrack.isQuickLogin)
        }.orEmpty()
        val socialConfiguration = suggestedAccounts
            .firstOrNull { it.isSocial }!!
            .providerToken
            ?.let { SocialConfiguration.fromProvider(it, null) }!!
        showSocialAuth(
            addToBackStack = false,
            selectedItem = socialConfiguration,
            requiresFlowKey = true,
            account = null,
        )
    }

    /**
     * The isRegistrationFirst UI property decides between starting with registration and starting
     * with the identifier screen. Every fallback in processAccount ends here.
     */
    fun routeToLoginScreen(addToBackStack: Boolean) {
        if (loginProperties.uiProperties.isRegistrationFirst) {
            startRegistrationFromAuth(addToBackStack)
        } else {
            showIdentifierScreen(addToBackStack)
        }
    }

    /**
     * Social sign-in is shown with no transition animation. account is non-null when relogging a
     * known social or mailish account, and null when started from a track.
     */
    fun showSocialAuth(addToBackStack: Boolean, selectedItem: SocialConfiguration, requiresFlowKey: Boolean, account: MasterAccount?) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                factory = SocialAuthFragmentFactory(this, selectedItem, requiresFlowKey, account),
                tag = SocialFragment.TAG,
                addToBackStack = addToBackStack,
                transitionType = DialogAction.TransitionType.NONE,
            )
        )
    }

    /**
     * The social registration track starts from the account and login action with every other
     * field empty. Only the password from the earlier track, when there is one, is carried over,
     * so later steps can use it.
     */
    fun startSocialRegistration(account: MasterAccount, addToBackStack: Boolean, loginAction: LoginAction, from: BaseTrack?) {
        var registrationTrack = SocialRegistrationTrack(
            loginProperties, account, null, null, null, null, null, null, null, null, null, null, 0, loginAction
        )
        if (from != null) {
            val password = from.password
            if (password != null) {
                registrationTrack = registrationTrack.copy(password = password)
            }
        }

        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                factory = { BaseDomikFragment.baseNewInstance(registrationTrack, SocialPhoneFragmentFactory(0)) },
                tag = "com.yandex.passport.internal.ui.domik.social.phone.b",
                addToBackStack = addToBackStack,
            )
        )
    }

    /**
     * The phone binding step is offered only when the caller's LoginProperties ask for it and the
     * result does not list BIND_PHONE among the activities to skip. In every other case the flow
     * goes straight to finishOrOpenBrowser.
     */
    fun proceedWithBindPhone(result: DomikResult, track: AuthTrack?, addToBackStack: Boolean) {
        val parentProperties = loginProperties
        val bindPhoneProperties = parentProperties.bindPhoneProperties
        // A null track counts as not a registration. The same flag is later used as withoutEmail
        // or as the browser-checkbox condition.
        val isNewAccountRegistration = track != null && track.isRegistration
        val skipBindPhone = result.skipFinishRegistrationActivities.contains(FinishRegistrationActivities.BIND_PHONE)

        if (bindPhoneProperties != null && !skipBindPhone) {
            val builder = BindPhoneProperties.Builder()
            builder.theme = bindPhoneProperties.theme
            builder.uid = bindPhoneProperties.uid
            builder.phoneNumber = bindPhoneProperties.phoneNumber
            builder.isPhoneEditable = bindPhoneProperties.isPhoneEditable
            builder.extras = bindPhoneProperties.extras
            // The uid set from the properties is replaced by the uid of the account that just
            // signed in, so the phone is bound to that account.
            builder.uid = result.masterAccount.uid
            val passportBindPhoneProperties = BindPhoneProperties(
                builder.theme,
                Uid.from(requireNotNull(builder.uid) { "PassportUid required" }),
                builder.phoneNumber,
                builder.isPhoneEditable,
                null,
                builder.extras
            )
            // A copy of the current LoginProperties is built with the new bind-phone properties.
            // The router's own loginProperties field keeps its old value.
            val newLoginPropertiesBuilder = LoginProperties.Builder(parentProperties)
            newLoginPropertiesBuilder.bindPhoneProperties = BindPhoneProperties(
                passportBindPhoneProperties.theme,
                Uid.from(passportBindPhoneProperties.uid),
                passportBindPhoneProperties.phoneNumber,
                passportBindPhoneProperties.isPhoneEditable,
                null,
                passportBindPhoneProperties.extras
            )
            proceedToBindPhone(newLoginPropertiesBuilder.build(), addToBackStack, result, isNewAccountRegistration)
        } else {
            finishOrOpenBrowser(track, result, isNewAccountRegistration)
        }
    }

    /**
     * Lite accounts, aliasType 5, are not kept as lite when the filter excludes LITE. If the
     * account has a password but the track holds none, it goes back to relogin with no identifier
     * screen and no way back. Otherwise social registration runs with the track's password.
     */
    fun processResult(track: BaseTrack?, result: DomikResult, addToBackStack: Boolean) {
        if (result.masterAccount.aliasType == 5 && !loginProperties.filter.contains(AccountType.LITE)) {

            if (result.masterAccount.hasPassword && track?.password == null) {
                processAccount(result.masterAccount, false, addToBackStack, false)
            } else {
                startSocialRegistration(result.masterAccount, addToBackStack, result.loginAction, track)
            }
        } else if (SocialRegistrationPolicy.isSocialFlowAvailable(loginProperties, flagRepository, result.masterAccount)) {
            startSocialRegistration(result.masterAccount, addToBackStack, result.loginAction, track)
        } else {
            finishWithCredentialManager(track, result, addToBackStack)
        }
    }

    /**
     * The first branch offers the native-to-browser dialog when all of these hold: UI language is
     * ru, the flag is AS_DIALOG, the account allows the offer, the default browser is not in the
     * ecosystem, and a track exists. The second branch uses the AS_CHECKBOX value, needs from to
     * be true and does not check the account flag. Anything else posts the result.
     */
    fun finishOrOpenBrowser(targetTrack: BaseTrack?, result: DomikResult, from: Boolean) {
        if (contextUtils.getUiLanguage() == "ru" && flagRepository.get(FeatureFlags.nativeToBrowserExp) == FlagValue.AS_DIALOG &&
            result.masterAccount.accountFlags.canOfferBrowser && !isDefaultBrowserInEcosystem(context.packageManager) && targetTrack != null
        ) {
            // The third factory argument is false here, while the checkbox branch passes from,
            // which is true whenever that branch runs.
            commonViewModel.showFragmentEvent.postValue(
                DialogAction(
                    factory = NativeToBrowserFragmentFactory(targetTrack, result, false),
                    tag = NativeToBrowserFragment.CANONICAL_NAME,
                    addToBackStack = true,
                    transitionType = DialogAction.TransitionType.DIALOG
                )
            )
        } else if (from && contextUtils.getUiLanguage() == "ru" && flagRepository.get(FeatureFlags.nativeToBrowserExp) == FlagValue.AS_CHECKBOX && !isDefaultBrowserInEcosystem(context.packageManager) && targetTrack != null
        ) {
            commonViewModel.showFragmentEvent.postValue(
                DialogAction(
                    factory = NativeToBrowserFragmentFactory(targetTrack, result, from),
                    tag = NativeToBrowserFragment.CANONICAL_NAME,
                    addToBackStack = true,
                    transitionType = DialogAction.TransitionType.DIALOG
                )
            )
        } else {
            commonViewModel.finishEvent.postValue(result)
        }
    }

    /**
     * When there is no password or the account login is empty, nothing is offered for saving, and
     * the result continues to phone binding wrapped with a null credential.
     */
    fun finishWithCredentialManager(from: BaseTrack?, result: DomikResult, addToBackStack: Boolean) {
        val password = from?.password
        // A BaseTrack that is not an AuthTrack, such as a RegTrack or LiteTrack, becomes null.
        // Later it counts as no registration and no suggested methods.
        val authTrack = from as? AuthTrack
        if (password == null || result.masterAccount.login.isEmpty()) {
            proceedWithBindPhone(CredentialManagerDomikResult(result, null), authTrack, addToBackStack)
        } else {
            // If OTP is among the suggested methods, the password is left out of the save request.
            // The wrapped result then carries null instead of the password.
            val isOtpAvailable = authTrack?.suggestedAccounts?.contains(AuthMethod.OTP) == true
            // The save branch does not call proceedWithBindPhone. It posts the result together
            // with the track, so whatever handles saveCredentialsEvent continues the flow from
            // there.
            commonViewModel.saveCredentialsEvent.postValue(
                Pair(
                    CredentialManagerDomikResult(result, if (isOtpAvailable) null else password),
                    authTrack
                )
            )
        }
    }

    /**
     * Sends AUTH_SUCCESS for the current screen with the registration parameter set to the string
     * form of authToBind, "true" or "false". The result then goes through processResult.
     */
    fun finishLiteAuth(liteTrack: LiteTrack, domikResult: DomikResult, authToBind: Boolean) {
        val params = ParamsMap<String, String>()
        params.put("registration", authToBind.toString())
        statefulReporter.sendEvent(statefulReporter.currentScreen, AuthAnalyticsReporter.AnalyticsEvent.AUTH_SUCCESS, params)
        processResult(liteTrack, domikResult, true)
    }

    /**
     * A social registration that the service found not needed ends with [domikResult], as
     * [finishSocialRegistration] ends one: the phone binding when asked for, then the finish.
     */
    fun finishRegistration(track: SocialRegistrationTrack, domikResult: DomikResult, addToBackStack: Boolean) {
        proceedWithBindPhone(domikResult, track.toAuthTrack(), addToBackStack)
    }

    /**
     * Reports the mailing-unsubscribe choice from the registration track, then routes the result
     * like any other sign-in.
     */
    fun finishRegistration(regTrack: RegTrack, domikResult: DomikResult) {
        val unsubscribeMailing = regTrack.unsubscribeMailing
        statefulReporter.reportUnsubscribeMailing(unsubscribeMailing)
        processResult(regTrack, domikResult, true)
    }

    companion object {
        /**
         * Ищет в списке аккаунтов [masterAccounts] аккаунт с uid, равным [uid]
         */
        @JvmStatic
        fun findAccountByUid(masterAccounts: ArrayList<MasterAccount>, uid: Uid): MasterAccount? {
            for (masterAccount in masterAccounts) {
                if (masterAccount.uid == uid) {
                    return masterAccount
                }
            }
            return null
        }

    }
}
