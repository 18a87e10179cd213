package com.yandex.mobile.ads.impl

import java.io.IOException
import java.net.URL

/**
 * Builds the URL for a request. An optional rewriter can replace the URL, or block it by returning
 * null, which raises an IOException.
 */
@Throws(IOException::class)
fun buildRequestUrl(request: NetworkRequest, rewriter: UrlRewriter?): URL {
    val rawUrl = request.url
    val effectiveUrl = if (rewriter != null) {
        rewriter.rewrite(rawUrl)
            ?: throw IOException("URL blocked by rewriter: $rawUrl")
    } else {
        rawUrl
    }
    // A malformed string fails here with MalformedURLException, which is itself an IOException.
    return URL(effectiveUrl)
}
