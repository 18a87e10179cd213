package com.yandex.mobile.ads.impl

/** A result handed over by [wf1]. */
class p3_2
