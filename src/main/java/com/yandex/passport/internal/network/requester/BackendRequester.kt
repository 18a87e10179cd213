package com.yandex.passport.internal.network.requester

import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlDispatcher
import okhttp3.Request

/**
 * Builds the requests of one environment's sign-in API, on the base url that [baseUrlDispatcher]
 * gives for [environment].
 */
internal class BackendRequester(
    val environment: Environment,
    private val baseUrlDispatcher: BaseUrlDispatcher,
) {
    val baseUrl: String get() = baseUrlDispatcher.getBaseUrl(environment)

    /** A GET of [path] with the given query parameters. */
    fun get(path: String, configure: BaseRequestBuilder.() -> Unit = {}): Request =
        BaseRequestBuilder(baseUrl).apply {
            addPathSegment(path)
            configure()
        }.build()

    /** A form POST to [path] with the fields that [configure] adds. */
    fun post(path: String, configure: FormRequestBuilder.() -> Unit = {}): Request =
        FormRequestBuilder(baseUrl).apply {
            addPathSegment(path)
            configure()
        }.build()
}
