package com.yandex.mobile.ads.impl

/** A value passed from a [zc_2] to its listener. */
class yc_2(val code: Int)
