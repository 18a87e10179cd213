package com.yandex.mobile.ads.impl

/** Hears the answer to a request: the response, or the error that ended it. */
internal interface ResponseListener<T> {
    fun onResponse(response: T)

    fun onError(error: ResponseError)
}

/** The error that a request ended with (no member is read yet). */
internal class ResponseError

/** The data that the debug panel gets for one item (no member is read yet). */
internal class DebugPanelDataItem
