package com.yandex.mobile.ads.impl

/** Holds the ad unit id of one ad request's configuration. */
class AdUnitIdConfigurator {

    var adUnitId: String? = null
}
