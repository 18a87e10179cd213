package com.yandex.mobile.ads.impl

/** Tells whether a host answers. */
interface HostReachabilityChecker {
    fun isHostReachable(host: String): Boolean
}
