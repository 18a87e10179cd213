package com.yandex.mobile.ads.impl

/** The feed session data that an ad response's header carries, passed on as given. */
data class FeedSessionData(val data: String)
