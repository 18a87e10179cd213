/*
 * Connects a login-suggestions request to the social registration flow. The view model builds one
 * RequestInteraction around LoginSuggestionsRequest. When the request returns a suggestion list
 * for a SocialRegistrationTrack, the callback passes the reporter, the track and the list to the
 * social registration router, which moves the flow on.
 */
package com.yandex.passport.internal.ui.domik.social.username

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.interaction.RequestInteraction
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationRouter
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack

internal class SocialUsernameViewModel(
    loginSuggestionsRequest: LoginSuggestionsRequest,
    clientChooser: ClientChooser,
    socialRegRouter: SocialRegistrationRouter,
    statefulReporter: AuthAnalyticsReporter,
) : BaseDomikViewModel() {
    /**
     * also(::registerInteraction) registers the interaction during construction, so the base view
     * model tracks it before any request starts.
     */
    val interaction = RequestInteraction(
        router,
        { track: SocialRegistrationTrack, loginSuggestions: List<String> ->
            socialRegRouter.onLoginSuggestionsReceived(statefulReporter, track, loginSuggestions)
        },
        loginSuggestionsRequest,
    ).also(::registerInteraction)
}
