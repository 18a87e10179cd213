package com.yandex.mobile.ads.impl

/** A result handed over by [wh_2]. */
class p02
