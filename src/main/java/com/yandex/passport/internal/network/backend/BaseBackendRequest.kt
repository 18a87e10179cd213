package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import logging.Logger
import okhttp3.Request
import okhttp3.Response
import usecase.AbstractUseCase
import usecase.UseCase

/**
 * Base class for backend requests.
 *
 * @param TParams Type of the inputs of the request.
 * @param TResponse Type of the response body.
 * @param TResult Type of the fully parsed result of the request.
 * @param TErrorResponse Type of the error response. Extends [ResponseError]
 */
abstract class BaseBackendRequest<TParams, TResponse, TErrorResponse, TResult>(
    private val coroutineDispatchers: CoroutineComponent,
    private val backendReporter: NetworkResultReporter,
    private val okHttpRequestUseCase: AbstractUseCase<Request, Response>,
    private val responseTransformer: ResponseParser<TResponse, TErrorResponse>,
    private val resultTransformer: ResultConverter<TParams, TResponse, TErrorResponse, TResult>
) : UseCase<TParams, Result<TResult>>(coroutineDispatchers.ioDispatcher) where TResponse : Any, TErrorResponse : ResponseError {

    protected abstract fun getDispatcher(): RequestUrlBuilder<TParams>

    /**
     * Each step runs only if the previous one succeeded; the first exception, from any step,
     * becomes the failed Result and later steps are skipped.
     */
    override suspend fun doExecute(parameters: TParams): Result<TResult> = runCatching {
        Logger.d("transforming $parameters")
        getDispatcher().buildUrl(parameters)
    }.mapCatching {
        // getOrThrow turns a failed HTTP call into an exception so mapCatching records it as this
        // request's failure.
        okHttpRequestUseCase.executeSuspend(parameters = it).getOrThrow()
    }.mapCatching {
        Logger.d("transforming $it")
        // Every parsed result is reported, failures included, before it is converted.
        responseTransformer.parse(it).also { r -> backendReporter.reportNetworkResult(r) }
    }.mapCatching {
        Logger.d("transforming $it")
        // The original parameters go to the converter too, so the result can depend on what was
        // asked.
        resultTransformer.convert(parameters, it)
    }.also {
        Logger.d("Result is $it")
    }

    companion object {
        /** [doExecute] as the static that its Java resume frame calls (the compiler's own is synthetic). */
        @JvmStatic
        @JvmName("transformAndExecute")
        suspend fun <P, R> transformAndExecuteFromFrame(request: BaseBackendRequest<P, *, *, R>, params: P) =
            request.doExecute(params)
    }
}
