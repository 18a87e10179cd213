/*
 * Immutable HTTP request value built from OkHttp types, plus a mutable Builder that assembles it.
 * The Builder starts as a GET with no URL and collects headers, method, body and tags; build turns
 * these into a request with frozen headers and copied tags. A request can be turned back into a
 * Builder to derive a modified copy. The Cache-Control header is parsed only when cacheControl is
 * first read, and that result is then reused.
 */
package com.yandex.mobile.ads.impl

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.RequestBody
import okhttp3.internal.http.HttpMethod
import java.net.URL
import java.util.Collections

class HttpRequest internal constructor(
    val url: HttpUrl,
    val method: String,
    val headers: Headers,
    val body: RequestBody?,
    val tags: Map<Class<*>, Any>,
) {
    /**
     * Memo for cacheControl; it is null until the first read.
     */
    private var cacheControlValue: CacheControl? = null

    val cacheControl: CacheControl
        get() {
            return cacheControlValue ?: CacheControl.parse(headers).also {
                this.cacheControlValue = it
            }
        }

    val isHttps: Boolean
        get() {
            return this.url.isHttps
        }

    fun header(name: String): String? = this.headers[name]

    override fun toString(): String {
        val result = StringBuilder()
        result.append("Request{method=")
        result.append(this.method)
        result.append(", url=")
        result.append(this.url)
        // Headers are printed only when present, e.g. Request{method=GET, url=...,
        // headers=[Accept:text/plain, X-A:1]}.
        if (this.headers.size != 0) {
            result.append(", headers=[")
            this.headers.forEachIndexed { i, namesAndValues ->
                if (i > 0) {
                    result.append(", ")
                }
                result.append(namesAndValues.first)
                result.append(':')
                result.append(namesAndValues.second)
            }

            result.append(']')
        }

        if (this.tags.isNotEmpty()) {
            result.append(", tags=")
            result.append(this.tags)
        }

        result.append('}')
        return result.toString()
    }

    class Builder {
        private var url: HttpUrl? = null
        private var method: String
        private var headersBuilder: Headers.Builder
        private var body: RequestBody? = null
        private var tags: MutableMap<Class<*>, Any> = LinkedHashMap()

        constructor() {
            this.method = "GET"
            this.headersBuilder = Headers.Builder()
        }

        internal constructor(request: HttpRequest) {
            this.url = request.url
            this.method = request.method
            this.body = request.body
            // Tags are copied into a fresh map so edits on this builder do not reach the source
            // request.
            this.tags = mutableMapOf<Class<*>, Any>().apply {
                putAll(request.tags)
            }
            this.headersBuilder = request.headers.newBuilder()
        }

        fun url(url: HttpUrl) = apply {
            this.url = url
        }

        fun url(url: URL) = apply {
            // The URL string must be absolute.
            this.url = url.toString().toHttpUrl()
        }

        fun headers(headers: Headers) = apply {
            this.headersBuilder = headers.newBuilder()
        }

        /**
         * Replaces every existing Cache-Control value with the directive text; when that text is
         * empty the header is simply removed.
         */
        fun cacheControl(cacheControl: CacheControl) {
            val value = cacheControl.toString()
            if (value.isEmpty()) {
                headersBuilder.removeAll("Cache-Control")
            } else {
                headersBuilder.removeAll("Cache-Control")
                headersBuilder.add("Cache-Control", value)
            }
        }

        /**
         * Checks the method against the body: a null body fails for methods that require one, such
         * as POST, and a body fails for methods that forbid one, such as GET. Both cases throw
         * IllegalArgumentException and leave the builder unchanged.
         */
        fun method(method: String, body: RequestBody?) = apply {
            require(method.isNotEmpty()) {
                "method.isEmpty() == true"
            }
            if (body == null) {
                require(!HttpMethod.requiresRequestBody(method)) {
                    "method $method must have a request body."
                }
            } else {
                require(HttpMethod.permitsRequestBody(method)) {
                    "method $method must not have a request body."
                }
            }

            this.method = method
            this.body = body
        }

        fun removeHeader(name: String) {
            headersBuilder.removeAll(name)
        }

        /**
         * Appends without removing earlier values, so the same name can appear several times;
         * setHeader replaces instead.
         */
        fun addHeader(name: String, value: String) {
            headersBuilder.add(name, value)
        }

        fun setHeader(name: String, value: String) = apply {
            headersBuilder.removeAll(name)
            headersBuilder.add(name, value)
        }

        fun build(): HttpRequest {
            // The URL is the one value with no default, so building without calling url first
            // throws.
            val actualUrl = this.url ?: throw IllegalStateException("url == null")
            return HttpRequest(
                url = actualUrl,
                method = this.method,
                headers = this.headersBuilder.build(),
                body = this.body,
                tags = if (this.tags.isEmpty()) {
                    emptyMap()
                } else {
                    Collections.unmodifiableMap(LinkedHashMap(this.tags))
                }
            )
        }
    }
}
