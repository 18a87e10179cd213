package com.yandex.mobile.ads.impl

/** A state value passed from a [y3_2] to its listener. */
class c4_2(val code: Int)
