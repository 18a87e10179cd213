/*
 * Executes a NetworkRequest2 over a connection that uses the request timeout for both of its
 * timeouts, plus the optional SSLSocketFactory. The request and the extra headers are first mapped
 * by HttpRequestMapper. Response headers are flattened into one HttpHeader per value, so a
 * repeated name yields several entries.
 */
package com.yandex.mobile.ads.impl

import java.io.IOException
import javax.net.ssl.SSLSocketFactory

/**
 * HTTP stack that performs network requests with the given [SSLSocketFactory].
 */
class SslHttpStack(
    urlRewriter: UrlRewriter,
    private val sslSocketFactory: SSLSocketFactory?,
) : AbstractHttpStack() {

    private val httpRequestMapper = HttpRequestMapper(urlRewriter = urlRewriter)

    @Throws(IOException::class)
    override fun executeRequest(
        request: NetworkRequest2<*>,
        additionalHeaders: Map<String, String>
    ): HttpStackResponse {
        val timeout = request.timeoutMs()
        val connection = HttpClientFactory.create(timeout, timeout, sslSocketFactory)

        val httpRequest = httpRequestMapper.map(request, additionalHeaders)
        val response = Call(connection, httpRequest, false).execute()

        val statusCode = response.code()
        val headers = response.headers().toMultimap()

        val headersList = headers.flatMap {
            val key = it.key
            it.value.map { value -> HttpHeader(key, value) }
        }

        // HEAD requests and bodiless status codes carry no content.
        return when (request.method()) {
            // For method 4 the body is never read, giving length -1 and a null stream.
            4 -> HttpStackResponse(
                statusCode,
                headersList,
                -1,
                null
            )

            else -> HttpStackResponse(
                statusCode,
                headersList,
                if (100 <= statusCode && statusCode < 200 || statusCode == 204 || statusCode == 304) {
                    -1
                } else {
                    // A missing body gives length 0, and toInt narrows the body's length to Int.
                    // For example, status 200 reaches this line, while 204 gets -1.
                    response.body()?.contentLength()?.toInt() ?: 0
                },
                if (100 <= statusCode && statusCode < 200 || statusCode == 204 || statusCode == 304) {
                    null
                } else {
                    // The body stream is returned unread for the caller to consume.
                    response.body()?.source()?.inputStream()
                }
            )
        }
    }
}
