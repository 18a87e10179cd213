/*
 * Restores a URL for a uid on the IO dispatcher, wraps it into an authorization URI through
 * PersonProfileHelper and returns that URL after withoutModeParam. Any exception becomes a failed
 * Result, and unlike the profile use case no client token is dropped.
 */
package com.yandex.passport.internal.usecase

import android.net.Uri
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.domain.RetryPolicy
import usecase.UseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.UrlRestorer
import kotlinx.coroutines.CoroutineDispatcher
import usecase.AbstractUseCase

internal class RestoreUrlUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val urlRestorer: UrlRestorer,
    private val personProfileHelper: PersonProfileHelper
) : AbstractUseCase<RestoreUrlUseCase.RestoreUrlParams, CommonUrl>(coroutineDispatchers.ioDispatcher) {

    override suspend fun execute(params: RestoreUrlParams): Result<CommonUrl> {
        return runCatching {
            val url = urlRestorer.restore(params.uid.value, Uri.parse(params.url.urlString).toString())
            val uri = personProfileHelper.getAuthorizationUri(params.uid, url.toString())
            val myUrl = CommonUrl.toUriString(uri)
            myUrl.withoutModeParam()
        }
    }

    data class RestoreUrlParams(
        val uid: Uid,
        val url: CommonUrl
    ) {
        /**
         * Uses the same two fields as the generated equals, so equal params hash alike.
         */
        override fun hashCode(): Int = url.hashCode() * 31 + uid.hashCode()

        override fun toString(): String = "Params(url=$url, uid=$uid)"
    }

    class RestoreUrlTask(dispatcher: CoroutineDispatcher, useCase: AbstractUseCase<*, *>) :
        UseCase<RestoreUrlParams, CommonUrl>(dispatcher, useCase) {
        override var timeoutMs: Long = 0L
        override var retryCount: Int = 0
        /**
         * Must be assigned before it is read; timeout and retry count start at 0.
         */
        override lateinit var policy: RetryPolicy
    }
}
