package com.yandex.mobile.ads.impl

/**
 * What an ad blocker detection checks: the ad host that an ad blocker would keep the app from
 * reaching, and how long (ms) its result holds (null: until the next detection).
 */
class RequestPolicy(val adHost: String, val statusValidityDuration: Long?)
