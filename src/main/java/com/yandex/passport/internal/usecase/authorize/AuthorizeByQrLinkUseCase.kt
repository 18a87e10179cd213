/*
 * Authorizes from a QR-link track id by fetching a master token for the track, leaving account
 * fetch and save to BaseAuthorizeUseCase. It reports the attempt through AuthReporter: each call
 * reports a start without uid, then either an error or a success, all under the "by_qr_link" tag.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByTrackIdRequest
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

internal class AuthorizeByQrLinkUseCase(
    coroutineDispatchers: CoroutineComponent,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByTrackIdRequest: GetMasterTokenByTrackIdRequest,
    private val reporter: AuthReporter
) : BaseAuthorizeUseCase<AuthorizeByQrLinkUseCase.Params>(coroutineDispatchers, fetchMasterAccountUseCase) {

    override suspend fun authorize(params: Params): Result<MasterToken> {
        // Reported before the request, so the attempt is logged even if execute throws.
        reporter.reportFromWithoutUid(params.trackId, "by_qr_link")
        val byQrLinkResult = getMasterTokenByTrackIdRequest
            .execute(GetMasterTokenByTrackIdRequest.Params(params.environment, params.trackId))

        byQrLinkResult.exceptionOrNull()?.let {
            // A null exception message is logged as the text "null".
            reporter.reportFromError(params.trackId, "by_qr_link", it.message.toString())
        }
        byQrLinkResult.onSuccess {
            reporter.reportFrom(params.trackId, "by_qr_link")
        }

        // Reporting does not change the outcome, and the request's Result is passed on untouched.
        return byQrLinkResult
    }

    data class Params(
        val trackId: String,
        override val environment: Environment
    ) : BaseAuthorizeUseCase.AuthorizeParams {

        constructor(environment: Environment, trackId: String) : this(trackId, environment)

        override val analyticsFromValue: AnalyticsFromValue
            get() = AnalyticsFromValue.AUTHORIZE_BY_TRACK_ID
    }
}
