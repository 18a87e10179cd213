package com.yandex.mobile.ads.impl

import android.util.Base64

/** Reads a ready response as the app hands it in: Base64 text of the response's JSON. */
internal class ResponseDecoder {
    fun decode(value: String): String = String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)
}
