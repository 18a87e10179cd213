/*
 * Assembles an OkHttp request from a base URL. The constructor takes the scheme, host and any
 * explicit port from the base URL and sets the User-Agent header. Callers then add headers, path
 * segments and query parameters, and build puts the URL and request together. Subclasses override
 * build to attach a body.
 */
package com.yandex.passport.common.network

import android.net.Uri
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.util.UserAgent
import logging.Logger
import okhttp3.HttpUrl
import okhttp3.Request

internal open class BaseRequestBuilder(baseUrl: String) {

    protected val requestBuilder = Request.Builder()
    protected val urlBuilder: HttpUrl.Builder

    /**
     * The URL is built only now, so it includes every path segment and query parameter added
     * before this call; with no body set, OkHttp's Request.Builder makes a GET.
     */
    open fun build(): Request {
        val url = urlBuilder.build()
        requestBuilder.url(url)
        return requestBuilder.build()
    }

    /**
     * A null value adds nothing; addHeader appends, so a repeated name yields several headers.
     */
    fun addHeader(name: String, value: String?) {
        if (value != null) {
            requestBuilder.addHeader(name, value)
        }
    }

    fun addPathSegment(path: String) {
        // A leading slash is dropped so "/a/b/" and "a/b/" give the same segments; inner slashes
        // separate segments.
        urlBuilder.addPathSegments(path.removePrefix("/"))
    }

    /**
     * Null values are skipped, so optional parameters can be passed straight through.
     */
    fun addQueryParameter(name: String, value: String?) {
        if (value != null) {
            urlBuilder.addQueryParameter(name, value)
        }
    }

    fun addQueryParameters(map: Map<String, String>) {
        map.forEach { (k, v) -> addQueryParameter(k, v) }
    }

    init {
        requestBuilder.addHeader("User-Agent", UserAgent.value)
        val builder = HttpUrl.Builder()
        builder.host(CommonUrl(baseUrl).getHost().orEmpty())
        val authority_s: String = CommonUrl(baseUrl).getAuthority()
        // An explicit port is taken from the authority; a missing or invalid one is skipped.
        var port = -1
        // For authority "host:8080" the text after the delimiter decodes to "8080" and becomes
        // port 8080; without a delimiter the scheme's default port applies.
        val d_start = CommonUrl.findPortDelimiter(authority_s)
        if (d_start != -1) {
            val portS = Uri.decode(authority_s.substring(d_start + 1))
            try {
                port = portS.toInt()
            } catch (e: NumberFormatException) {
                Logger.w(e, "Error parsing port string: $portS")
            }
        }
        // Zero, negative values and the -1 left by a failed parse are not set.
        if (port > 0) {
            builder.port(port)
        }
        builder.scheme(CommonUrl(baseUrl).getScheme())
        this.urlBuilder = builder
    }
}
