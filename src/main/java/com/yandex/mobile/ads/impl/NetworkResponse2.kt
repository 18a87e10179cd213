package com.yandex.mobile.ads.impl

/** The ad server's answer to a request, as its converters read it: the headers and the body. */
class NetworkResponse2(val headers: Map<String, String>, private val body: Body) {
    fun headers(): Map<String, String> = headers

    fun body(): Body = body

    /** The body's bytes; null when the answer has none. */
    class Body(private val data: ByteArray?) {
        fun data(): ByteArray? = data
    }
}

/** Turns a network response into the value that a request hands on. */
interface ResponseConverter {
    fun convertResponse(networkResponse: NetworkResponse2): String?
}
