/*
 * Builds a POST request whose body is a JSON string supplied by a function at build time.
 */
package com.yandex.passport.common.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class JsonBodyRequestBuilder(
    baseUrl: String,
    private val contentProvider: () -> Any,
) : BaseRequestBuilder(baseUrl) {

    private val contentType = "application/json; charset=utf-8"
    private val mediaType = contentType.toMediaTypeOrNull()

    override fun build(): Request {
        val url = urlBuilder.build()
        requestBuilder.url(url)
        // The provider runs only here, so the body reflects state at build time; a non-String
        // result makes the cast throw ClassCastException.
        val content = contentProvider.invoke() as String
        requestBuilder.post(content.toRequestBody(mediaType))
        // header replaces any earlier content-type value instead of adding a second one.
        requestBuilder.header("content-type", contentType)

        return requestBuilder.build()
    }
}
