/*
 * Returns no request for every response and context, including a null context.
 */
package com.yandex.mobile.ads.impl

internal class NullAdResponseParser : AdResponseMapper {

    override fun parseResponse(
        adResponseContext: AdResponseContext?,
        response: AdResponse2
    ): HttpRequest? {
        return null
    }
}
