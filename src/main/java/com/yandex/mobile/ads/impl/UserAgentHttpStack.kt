/*
 * Wraps another HttpStack and adds a user agent header to each request before delegating.
 */
package com.yandex.mobile.ads.impl

import java.io.IOException
import java.util.HashMap

internal class UserAgentHttpStack(
    private val httpStackDelegate: HttpStack,
    private val userAgentProvider: UserAgentProvider
) : HttpStack() {

    @Throws(IOException::class)
    override fun executeRequest(
        request: NetworkRequest2<*>,
        additionalHeaders: Map<String, String>
    ): HttpResponse {
        // Headers are copied into a new map, so the caller's map is not changed. An entry under
        // the same user agent key is replaced by the provider's value.
        val settingHeaders = HashMap<String, String>()
        settingHeaders.putAll(additionalHeaders)
        settingHeaders[AdHeader.USER_AGENT.headerName] = userAgentProvider.userAgent
        return httpStackDelegate.executeRequest(request, settingHeaders)
    }
}
