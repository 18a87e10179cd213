package com.yandex.mobile.ads.impl

/** The User-Agent that the SDK's requests carry: the system's HTTP agent string. */
internal class UserAgentProvider {
    val userAgent: String
        get() = System.getProperty("http.agent").orEmpty()
}
