package com.yandex.mobile.ads.impl

/** A request handed from its owner to the listeners that wait for it; callers only pass it on. */
class q6_2(val url: String)
