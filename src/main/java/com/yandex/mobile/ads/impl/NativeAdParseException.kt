package com.yandex.mobile.ads.impl

/** A native ad's JSON lacks something that the ad needs; the ad is dropped. */
class NativeAdParseException(detailedDescription: String) : Exception(detailedDescription)
