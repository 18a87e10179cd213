package com.yandex.mobile.ads.impl

/** Reads the ad server's answer into a [T]; null when the answer holds none. */
interface NetworkResponseDecoder3<T> {
    fun decode(networkResponse: NetworkResponse): T?
}
