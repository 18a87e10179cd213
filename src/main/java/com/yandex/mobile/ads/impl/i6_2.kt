package com.yandex.mobile.ads.impl

/** A value that [xf1] hands over. */
class i6_2
