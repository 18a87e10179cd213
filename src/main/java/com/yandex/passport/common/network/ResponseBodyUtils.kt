package com.yandex.passport.common.network

import okhttp3.Response
import java.io.IOException

/** Reads the whole body as a string and closes the response. */
@Throws(IOException::class)
fun Response.readBodyString(): String =
    use { it.body?.string() } ?: throw IOException("empty response body")
