/*
 * Builds an authorization URL for a profile page on the IO dispatcher. The URL is first restored
 * for the uid, then wrapped into an authorization URI by PersonProfileHelper. On a
 * PassportException the client token of the matching modern account is dropped, and the failure is
 * still returned. RestoreProfileTask starts with zero timeout and retry count and declines retries
 * for PassportException.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.domain.RetryPolicy
import usecase.UseCase
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.sloth.toUid
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractUseCase

internal class RestoreProfileUrlUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val urlRestorer: UrlRestorer,
    private val personProfileHelper: PersonProfileHelper,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor,
) : AbstractUseCase<RestoreProfileUrlUseCase.RestoreProfileUrlParams, CommonUrl>(coroutineDispatchers.ioDispatcher) {

    override suspend fun execute(params: RestoreProfileUrlParams): Result<CommonUrl> {
        return runCatching {
            val url = urlRestorer.restoreUrl(params.uid.value, params.url)
            val uri = personProfileHelper.getAuthorizationUri(params.uid.toUid(), url.toString())
            CommonUrl.toUriString(uri)
        }.onFailure {
            if (it is PassportException) {
                // If no modern account has this uid, no token is dropped.
                val account = clientTokenDroppingInteractor.accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(params.uid.toUid())
                if (account != null) {
                    clientTokenDroppingInteractor.dropClientToken(account)
                }
            }
        }
    }

    data class RestoreProfileUrlParams(val uid: Uid, val url: CommonUrl) {
        /**
         * Uses the same two fields as the generated equals, so equal params hash alike.
         */
        override fun hashCode(): Int = url.hashCode() * 31 + uid.hashCode()

        override fun toString(): String = "Params(url=$url, uid=$uid)"
    }

    class RestoreProfileTask(dispatcher: CoroutineDispatcher, useCase: AbstractUseCase<*, *>) :
        UseCase<RestoreProfileUrlParams, CommonUrl>(dispatcher, useCase) {
        override var timeoutMs: Long = 0L
        override var retryCount: Int = 0
        /**
         * Must be assigned before its first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        override lateinit var policy: RetryPolicy

        override fun shouldRetry(throwable: Throwable): Boolean {
            // Any other throwable counts as retryable.
            return throwable !is PassportException
        }
    }
}
