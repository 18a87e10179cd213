package com.yandex.mobile.ads.impl

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** A request that the SDK's [RequestQueue] runs on a worker thread: a call to [url] whose answer becomes a [T]. */
abstract class BaseNetworkRequest<T>(val url: String) {
    /** Runs the request; null when it failed. */
    abstract fun perform(client: OkHttpClient): T?

    /** How long an HTTP stack waits to connect and to read, in ms. */
    open fun timeoutMs(): Int = DEFAULT_TIMEOUT_MS

    /** The HTTP method's code: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH. */
    open fun method(): Int = 0

    private companion object {
        const val DEFAULT_TIMEOUT_MS = 10_000
    }
}

/** A GET of [url] whose answer is read as text, as [RequestResponseCache] keeps it. */
open class NetworkRequest(url: String) : BaseNetworkRequest<String>(url) {
    override fun perform(client: OkHttpClient): String? = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body?.string() else null
        }
    } catch (e: IOException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}

/** Rewrites a request's URL before it is sent; null blocks the request. */
fun interface UrlRewriter {
    fun rewrite(url: String): String?
}
