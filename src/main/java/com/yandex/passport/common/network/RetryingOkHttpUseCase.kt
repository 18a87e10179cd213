package com.yandex.passport.common.network

import com.yandex.passport.common.coroutine.CoroutineComponent
import okhttp3.Request
import okhttp3.Response
import usecase.UseCase

/** The retrying task ([UseCase]) whose try is one OkHttp request ([OkHttpRequestUseCase]). */
internal class RetryingOkHttpUseCase(
    coroutineDispatchers: CoroutineComponent,
    okHttpRequestUseCase: OkHttpRequestUseCase,
) : UseCase<Request, Response>(coroutineDispatchers.getIoDispatcher(), okHttpRequestUseCase)
