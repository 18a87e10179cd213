/*
 * Decodes a response by delegating to the strategy and casting the result to NativeAdResponse; a
 * result of any other type fails the cast with an exception.
 */
package com.yandex.mobile.ads.impl

class PolicyResponseAdapter(private val requestPolicy: ConfigurationUpdateStrategy) :
    NetworkResponseDecoder {
    override fun adaptResponse(networkResponse: NetworkResponse): NativeAdResponse {
        return requestPolicy.parseResponse(networkResponse) as NativeAdResponse
    }
}
