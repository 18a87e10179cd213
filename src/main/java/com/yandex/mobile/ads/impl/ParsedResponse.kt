package com.yandex.mobile.ads.impl

/** A network answer parsed into its [result], null when it held none. */
class ParsedResponse<T>(val result: T?) {

    /** The same [result] (a report data provider's name for it). */
    val response: T?
        get() = result
}
