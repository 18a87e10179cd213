package com.yandex.mobile.ads.impl

/** A native ad can't be bound to the view that it was given. */
class NativeAdException(message: String? = null) : Exception(message)
