package com.yandex.mobile.ads.impl

/** The ad server's answer as the SDK's response decoders read it (the same answer as [NetworkResponse2]). */
typealias NetworkResponse = NetworkResponse2

/** Turns a network response into the ad that a request hands on; a decoder overrides one of the two names. */
interface NetworkResponseDecoder {
    fun adaptResponse(networkResponse: NetworkResponse): Any? = decodeNetworkResponse(networkResponse)

    fun decodeNetworkResponse(networkResponse: NetworkResponse): Any? = adaptResponse(networkResponse)
}

/** How a request policy reads the ad server's answer. */
interface ConfigurationUpdateStrategy {
    fun parseResponse(networkResponse: NetworkResponse): Any?

    /** Whether the stored value must be loaded again. */
    fun isUpdateRequired(): Boolean
}
