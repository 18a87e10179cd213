/*
 * Runs an OkHttp request as a use case: it passes the IO dispatcher to AbstractUseCase, suspends
 * until the call completes through await, and returns the Response wrapped in Result.
 */
package com.yandex.passport.common.network

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.util.await
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import usecase.AbstractUseCase

internal class OkHttpRequestUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val okHttpClient: OkHttpClient,
) : AbstractUseCase<Request, Response>(coroutineDispatchers.getIoDispatcher()) {

    override suspend fun execute(request: Request): Result<Response> =
        runCatching {
            Logger.d("Running request $request")
            okHttpClient.newCall(request).await()
        }.onFailure {
            Logger.e(it, "OkHttp request failed.")
        }

    /** [execute] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(request: Request) = execute(request)
}
