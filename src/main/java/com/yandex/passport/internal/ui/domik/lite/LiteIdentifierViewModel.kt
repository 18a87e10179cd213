/*
 * Specializes the identifier step for lite accounts: every constructor dependency is forwarded
 * unchanged to IdentifierViewModel, and only the lite registration request is replaced. When the
 * parent asks for a lite registration, this class turns the identifier's AuthTrack into a
 * LiteTrack that starts with a magic link and hands it to the inherited magic link interaction.
 */
package com.yandex.passport.internal.ui.domik.lite

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.RegistrationNavigator
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.usecase.PhoneConfirmationUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel

internal class LiteIdentifierViewModel(
    domikLoginHelper: DomikLoginHelper,
    eventReporter: EventReporter,
    clientChooser: ClientChooser,
    flagRepository: FlagRepository,
    contextUtils: LocaleAwareContext,
    analyticsHelper: AnalyticsHelper,
    properties: Properties,
    statefulReporter: AuthAnalyticsReporter,
    domikRouter: DomikRouter,
    regRouter: RegistrationNavigator,
    authRouter: AuthRouter,
    authByCookieUseCase: AuthByCookieUseCase,
    requestSmsAuthUseCase: PhoneConfirmationUseCase<AuthTrack>,
    requestSmsRegUseCase: PhoneConfirmationUseCase<RegTrack>,
    startAuthorizationUseCase: StartAuthorizationUseCase,
) : IdentifierViewModel(
    domikLoginHelper,
    eventReporter,
    clientChooser,
    flagRepository,
    contextUtils,
    analyticsHelper,
    properties,
    statefulReporter,
    domikRouter,
    regRouter,
    authRouter,
    authByCookieUseCase,
    requestSmsAuthUseCase,
    requestSmsRegUseCase,
    startAuthorizationUseCase,
) {

    override fun requestLiteRegistration(authTrack: AuthTrack) {
        val defaultLiteTrack = LiteTrack.from(authTrack)
        // startMagicLink is forced to true whatever LiteTrack.from produced, and the mailing
        // unsubscribe choice made on the auth track is copied across so it survives the track
        // conversion.
        val liteTrack = defaultLiteTrack.copy(startMagicLink = true)
            .withUnsubscribeMailing(authTrack.unsubscribeMailing)
        // The request goes through the inherited magicLinkInteraction, so this step starts the
        // magic link flow instead of submitting registration data directly.
        magicLinkInteraction.startLite(liteTrack)
    }
}
