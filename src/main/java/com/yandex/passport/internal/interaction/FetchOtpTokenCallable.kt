/*
 * Runs a TOTP sign-in as a Callable. It takes the environment and track id from the AuthTrack, and
 * gets that environment's client credentials and backend client from the interaction's
 * DomikLoginHelper. It then sends a TotpAuthRequest with the code, parses the reply with
 * AccountAuthResultParser, and returns what authorize yields for LOGIN_TOTP. Nothing is caught, so
 * request or authorization errors leave call as exceptions.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.network.requester.TotpAuthRequest as RequestBuilderBlock
import com.yandex.passport.internal.network.requester.createRequest
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.response.AccountAuthResult as AuthorizationResponse
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.network.client.AccountAuthResultParser as ResponseParserBlock
import java.util.concurrent.Callable

internal class FetchOtpTokenCallable(
    val phoneOtpInteraction: TotpInteraction,
    val track: AuthTrack,
    val totp: String,
) : Callable<Any?> {
    override fun call(): Any? {
        val phoneOtpInteraction = phoneOtpInteraction
        val track = track
        val environment = track.environment
        val trackId = track.trackId
        val domikLoginHelper = phoneOtpInteraction.accountHelper
        val totp = totp

        // The credentials and the backend client are both chosen by the track's environment, so
        // the client id given to the parser belongs to the same environment as the request.
        val credentials = DomikLoginHelper.getClientCredentials(domikLoginHelper.properties, environment)
        val backendClient = domikLoginHelper.clientChooser.getBackendClient(environment)
        val clientId = credentials.clientId
        val backendRequester = backendClient.backendRequester
        val response = backendClient.execute(
            backendRequester.createRequest(RequestBuilderBlock(trackId, 1, totp)),
            ResponseParserBlock(backendClient, trackId, clientId)
        )
        return domikLoginHelper.authorize(
            environment,
            response,
            null,
            AnalyticsFromValue.LOGIN_TOTP
        )
    }
}
