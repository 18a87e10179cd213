package com.yandex.mobile.ads.impl

/** Maps an ad response, in its context, to the HTTP request that follows from it, or to none. */
internal interface AdResponseMapper {
    fun parseResponse(adResponseContext: AdResponseContext?, response: AdResponse2): HttpRequest?
}

/** The context that an ad response is mapped in (no member is read yet). */
internal class AdResponseContext

/** The ad response as a mapper takes it (no member is read yet). */
internal class AdResponse2
