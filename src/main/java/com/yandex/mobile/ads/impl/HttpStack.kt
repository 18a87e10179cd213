package com.yandex.mobile.ads.impl

import java.io.IOException

/** A request as an HTTP stack sends it: the SDK's request ([BaseNetworkRequest]). */
typealias NetworkRequest2<T> = BaseNetworkRequest<T>

/** An HTTP stack's answer: the response's headers and body ([NetworkResponse2]). */
typealias HttpResponse = NetworkResponse2

/** Sends a request with the given extra headers and gives back the server's answer. */
abstract class HttpStack {
    @Throws(IOException::class)
    abstract fun executeRequest(request: NetworkRequest2<*>, additionalHeaders: Map<String, String>): HttpResponse
}
