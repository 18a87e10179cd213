/*
 * Specialises the base backend request so the parsed body and the result share one type, and
 * failures use the default error response. A backend error is thrown rather than returned as a
 * value.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import kotlinx.serialization.KSerializer
import okhttp3.Request
import okhttp3.Response
import usecase.AbstractUseCase

/**
 * Base class for backend requests that parse response body with [KSerializer]s.
 *
 * Throws an exception if the response has any errors from the backend.
 */
abstract class SerializedBackendRequest<TParams, TResult> : BaseBackendRequest<TParams, TResult, ResponseError.DefaultErrorResponse, TResult> where TResult : Any {

    /**
     * Accepts any ResponseParser and always pairs it with ErrorThrowingResultTransformer. Because
     * conversion runs inside the base class's mapCatching, a backend error list ends up as a
     * failed Result whose exception comes from BackendErrorThrower.
     */
    constructor(
        coroutineDispatchers: CoroutineComponent,
        backendReporter: NetworkResultReporter,
        okHttpRequestUseCase: AbstractUseCase<Request, Response>,
        responseTransformer: ResponseParser<TResult, ResponseError.DefaultErrorResponse>
    ) : super(
        coroutineDispatchers,
        backendReporter,
        okHttpRequestUseCase,
        responseTransformer,
        ErrorThrowingResultTransformer<TParams, TResult>()
    )

    /**
     * Convenience form for a KSerializer. It builds a SerializedResponseTransformer that decodes
     * success bodies with this serializer and errors with DefaultErrorResponse's serializer, then
     * delegates to the constructor above.
     */
    constructor(
        coroutineDispatchers: CoroutineComponent,
        backendReporter: NetworkResultReporter,
        okHttpRequestUseCase: AbstractUseCase<Request, Response>,
        responseSerializer: KSerializer<TResult>
    ) : this(
        coroutineDispatchers,
        backendReporter,
        okHttpRequestUseCase,
        SerializedResponseTransformer(responseSerializer, ResponseError.DefaultErrorResponse.serializer())
    )
}
