package com.yandex.mobile.ads.impl

/** A VAST extension of an ad: its type and its text value. */
class Extension(val type: String?, val value: String?)
