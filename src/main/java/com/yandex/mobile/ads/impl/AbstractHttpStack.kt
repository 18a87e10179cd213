package com.yandex.mobile.ads.impl

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.internal.connection.RealCall
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.platform.Platform
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory

/** Sends a request with the given extra headers and gives back the status, headers and body stream of the answer. */
abstract class AbstractHttpStack {
    @Throws(IOException::class)
    abstract fun executeRequest(request: NetworkRequest2<*>, additionalHeaders: Map<String, String>): HttpStackResponse
}

/** An HTTP stack's answer: [contentLength] is -1 and [content] null where the answer has no body. */
class HttpStackResponse(
    val statusCode: Int,
    val headers: List<HttpHeader>,
    val contentLength: Int,
    val content: InputStream?,
)

/** One value of one header of an answer. */
class HttpHeader(val name: String, val value: String)

/** Makes the [HttpRequest] of a request: its rewritten URL, its method and the extra headers. */
internal class HttpRequestMapper(private val urlRewriter: UrlRewriter) {

    @Throws(IOException::class)
    fun map(request: NetworkRequest2<*>, additionalHeaders: Map<String, String>): HttpRequest {
        val url = urlRewriter.rewrite(request.url) ?: throw IOException("URL blocked by rewriter: ${request.url}")
        val method = METHODS[request.method()]
        val body = if (HttpMethod.requiresRequestBody(method)) ByteArray(0).toRequestBody() else null
        val builder = HttpRequest.Builder().url(URL(url)).method(method, body)
        additionalHeaders.forEach { (name, value) -> builder.setHeader(name, value) }
        return builder.build()
    }

    private companion object {
        /** The methods by the codes that [BaseNetworkRequest.method] gives. */
        val METHODS = listOf("GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH")
    }
}

/** Gives the HTTP client of each set of timeouts and socket factory, one client per set. */
internal object HttpClientFactory {
    private val clients = ConcurrentHashMap<OkHttpConfiguration, OkHttpClient>()

    fun create(connectTimeoutMs: Int, readTimeoutMs: Int, sslSocketFactory: SSLSocketFactory?): OkHttpClient =
        clients.getOrPut(OkHttpConfiguration(connectTimeoutMs, readTimeoutMs, sslSocketFactory)) {
            OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
                .apply {
                    if (sslSocketFactory != null) {
                        sslSocketFactory(sslSocketFactory, Platform.get().platformTrustManager())
                    }
                }
                .build()
        }
}

/** One call of an [HttpRequest] through a client. */
internal class Call(private val client: OkHttpClient, request: HttpRequest, private val forWebSocket: Boolean) {

    private val request = Request.Builder()
        .url(request.url)
        .headers(request.headers)
        .method(request.method, request.body)
        .build()

    @Throws(IOException::class)
    fun execute(): Response = Response(RealCall(client, request, forWebSocket).execute())

    /** The answer of the call. */
    class Response(private val response: okhttp3.Response) {
        fun code(): Int = response.code

        fun headers(): okhttp3.Headers = response.headers

        fun body(): ResponseBody? = response.body
    }
}
