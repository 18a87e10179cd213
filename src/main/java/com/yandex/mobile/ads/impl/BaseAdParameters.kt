package com.yandex.mobile.ads.impl

import android.content.Context

/** The parameters that an ad request sends for its configuration: the ad unit id, when one is set. */
internal open class BaseAdParameters(protected val adConfiguration: AdRequestConfiguration) {

    open fun collectParameters(context: Context): Map<String, Any> {
        val parameters = mutableMapOf<String, Any>()
        adConfiguration.adUnitId?.let { parameters["ad_unit_id"] = it }
        return parameters
    }
}
