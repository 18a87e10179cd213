package com.yandex.mobile.ads.impl

/** Reports the work of mediation networks' adapters for one ad request (and its response, once there is one). */
class MediatedAdapterReporter(
    private val adConfiguration: AdRequestConfiguration,
    private val adResponse: AdResponse<*>?,
)
