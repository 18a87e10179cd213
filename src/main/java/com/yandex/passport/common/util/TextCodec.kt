package com.yandex.passport.common.util

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Percent-encodes (UTF-8) text sent to the backend and decodes text it returns; null stays null.
 */
object TextCodec {

    @JvmStatic
    fun encode(value: String?): String? = value?.let { URLEncoder.encode(it, "UTF-8") }

    @JvmStatic
    fun decode(value: String?): String? = value?.let { URLDecoder.decode(it, "UTF-8") }
}
