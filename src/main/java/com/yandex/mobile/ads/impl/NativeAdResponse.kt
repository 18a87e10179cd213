package com.yandex.mobile.ads.impl

/** The ad server's native ad response, converted from the raw response: the ads that it holds. */
class NativeAdResponse(val items: List<NativeAdAssetsParams>)
