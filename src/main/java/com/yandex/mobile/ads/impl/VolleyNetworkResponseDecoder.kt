package com.yandex.mobile.ads.impl

/** Decodes the body of the ad server's answer into text. */
fun interface VolleyNetworkResponseDecoder {
    fun decode(response: NetworkResponse): String?
}

/** Makes the decoder that reads the body in the charset that the answer's headers name (UTF-8 else). */
object VolleyNetworkResponseDecoderFactory {
    fun create(): VolleyNetworkResponseDecoder {
        val stringResponseConverter = StringResponseConverter()
        return VolleyNetworkResponseDecoder { stringResponseConverter.convertResponse(it) }
    }
}
