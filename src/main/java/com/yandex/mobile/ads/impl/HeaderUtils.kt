package com.yandex.mobile.ads.impl

import java.nio.charset.Charset

/** Reads the ad server's response headers (AdResponseParser, StringResponseConverter). */
internal object HeaderUtils {

    fun getHeader(headers: Map<String, String>, header: AdHeader): String? = headers.getHeaderValue(header)

    /** The header's value through [parse]; null when the header is absent. */
    fun <T> getHeader(headers: Map<String, String>, header: AdHeader, parse: (String) -> T): T? =
        getHeader(headers, header)?.let(parse)

    /** The header as a number; 0 when it is absent or not a number. */
    fun getIntHeader(headers: Map<String, String>, header: AdHeader): Int =
        getHeader(headers, header)?.trim()?.toIntOrNull() ?: 0

    /** The header's comma-separated values, each trimmed; null when the header is absent. */
    fun getHeaderList(headers: Map<String, String>, header: AdHeader): List<String>? =
        getHeader(headers, header)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }

    /** The charset that Content-Type names; UTF-8 when it names none. Throws for an unknown charset. */
    fun parseCharset(headers: Map<String, String>): Charset {
        val contentType = headers.entries.firstOrNull { it.key.equals("Content-Type", ignoreCase = true) }?.value
        val charset = contentType?.split(';')?.map { it.trim() }
            ?.firstOrNull { it.startsWith("charset=", ignoreCase = true) }?.substringAfter('=')?.trim('"', ' ')
        return if (charset.isNullOrEmpty()) Charsets.UTF_8 else Charset.forName(charset)
    }
}
