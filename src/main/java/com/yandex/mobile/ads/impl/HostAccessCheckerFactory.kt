package com.yandex.mobile.ads.impl

import android.content.Context

/** Builds the host access request of a detection: the ad host's root over HTTPS, unless it names a scheme. */
class HostAccessCheckerFactory(context: Context) {
    fun create(requestPolicy: RequestPolicy): RequestPreparator {
        val host = requestPolicy.adHost
        return RequestPreparator(if (host.contains("://")) host else "https://$host/")
    }
}
