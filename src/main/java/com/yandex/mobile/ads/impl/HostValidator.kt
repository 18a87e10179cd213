package com.yandex.mobile.ads.impl

/** Accepts a host name that the SDK may send ad requests to. */
interface HostValidator {
    fun isValidHost(host: String?): Boolean
}
