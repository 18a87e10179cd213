package com.yandex.mobile.ads.impl

/** One asset of a native ad: its name, the type of its value ("string", "media"...) and the value. */
class Asset<T>(val name: String, val type: String, val value: T)
