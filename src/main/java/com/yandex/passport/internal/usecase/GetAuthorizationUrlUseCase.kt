package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.common.TldResolver
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.client.FrontendClient
import com.yandex.passport.internal.report.reporters.TrackingReporter
import java.util.Locale
import usecase.AbstractUseCase

/**
 * Turns [GetAuthorizationUrlParams.url] into a one-time url that first signs the browser in as the
 * account of [GetAuthorizationUrlParams.uid] (by its master token) and then opens the url. The
 * frontend host comes from the backend's answer, else from the locale's domain.
 */
class GetAuthorizationUrlUseCase internal constructor(
    coroutineDispatchers: CoroutineComponent,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val authorizeByXTokenRequest: AuthorizeByXTokenRequest,
    private val trackingReporter: TrackingReporter,
) : AbstractUseCase<GetAuthorizationUrlUseCase.GetAuthorizationUrlParams, CommonUrl>(coroutineDispatchers.ioDispatcher) {

    override suspend fun run(params: GetAuthorizationUrlParams): Result<CommonUrl> = runCatching {
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(params.uid)
            ?: throw AccountNotFoundException(params.uid)
        val environment = params.uid.getEnvironment2()
        val authorization = authorizeByXTokenRequest.execute(
            AuthorizeByXTokenRequest.Params(environment, account.masterToken, params.url.urlString, null)
        ).getOrThrow()
        val host = authorization.host
        val uri = if (host.isNullOrBlank()) {
            FrontendClient.buildUriWithTld(baseUrlDispatcher.getFrontendUrl(environment, null), authorization.trackId, TldResolver.getDomainForLocale(params.locale ?: Locale.getDefault()))
        } else {
            FrontendClient.buildUri(authorization.trackId, host)
        }
        CommonUrl(uri.toString())
    }

    data class GetAuthorizationUrlParams(
        val uid: Uid,
        val locale: Locale?,
        val url: CommonUrl,
    )

    /** [run] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(params: GetAuthorizationUrlParams) = run(params)
}
