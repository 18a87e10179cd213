package com.yandex.mobile.ads.impl

/** The ad server's native ad response, converted from the raw response (no member is read by a file in the build yet). */
class NativeAdResponse
