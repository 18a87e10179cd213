package com.yandex.mobile.ads.impl

/** A result handed over by [c11]. */
class x21
