package com.yandex.mobile.ads.impl

/** Gives the request data that an ad view's next load is sent with (BaseAdView's requestDataProvider). */
fun interface RequestDataProvider {
    fun getRequestData(): RequestData
}
