/*
 * Authorizes by forwarding an existing TrackId to a master-token request, reporting the start, the
 * error or the success under the "by_track_id" tag. The TrackId supplies both the track value and
 * the environment. BaseAuthorizeUseCase then fetches and saves the account from the returned
 * token.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.AccountUid
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenForwardByTrackRequest
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

internal class AuthorizeByTrackForwardUseCase(
    coroutineDispatchers: CoroutineComponent,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenForwardByTrackRequest: GetMasterTokenForwardByTrackRequest,
    private val reporter: AuthReporter
) : BaseAuthorizeUseCase<AuthorizeByTrackForwardUseCase.Params>(coroutineDispatchers, fetchMasterAccountUseCase) {

    override suspend fun authorize(params: Params): Result<MasterToken> {
        reporter.reportFromWithoutUid(params.trackId.value, "by_track_id")
        // The environment comes from the TrackId, so it matches Params.environment, which is taken
        // from the same field.
        val forwardResult = getMasterTokenForwardByTrackRequest.execute(GetMasterTokenForwardByTrackRequest.Params(
            params.trackId.environment,
            params.trackId.value
        ))

        forwardResult.exceptionOrNull()?.let {
            // Failures log their message, and a null message becomes the text "null".
            reporter.reportFromError(params.trackId.value, "by_track_id", it.message.toString())
        }
        forwardResult.onSuccess {
            reporter.reportFrom(params.trackId.value, "by_track_id")
        }

        return forwardResult
    }

    data class Params(
        val trackId: TrackId,
        val socialCode: AccountUid? = null
    ) : BaseAuthorizeUseCase.AuthorizeParams {
        /**
         * Declared in the body, so it is set once at construction and left out of the data class
         * equals, hashCode, toString and copy.
         */
        override val environment: Environment = trackId.environment

        override val analyticsFromValue: AnalyticsFromValue
            get() = AnalyticsFromValue.AUTHORIZE_BY_TRACK_ID
    }
}
