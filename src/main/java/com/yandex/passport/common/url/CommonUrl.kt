package com.yandex.passport.common.url

import android.net.Uri
import kotlinx.serialization.Serializable
import java.net.URISyntaxException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets

@JvmInline
@OptIn(ExperimentalStdlibApi::class) @JvmExposeBoxed // Java frames build it with new
@Serializable(with = CommonUrlSerializer::class)
value class CommonUrl(val urlString: String) {

    fun toUri(): Uri = Uri.parse(urlString)

    /**
     * @return scheme part of url
     */
    fun getScheme(): String {
        // First colon, even if it sits after the authority, so "host:8080/x" without a scheme
        // yields "host".
        val i = urlString.indexOf(':')
        if (i == -1) return ""
        return urlString.substring(0, i)
    }

    /**
     * Returns authority part. It must be followed by url path, query or fragment, or by the end of string.
     *
     * @return authority name
     */
    fun getAuthority(): String {
        // With no colon schemeEnd is -1, so a leading "//" is still read as an authority.
        var schemeEnd = urlString.indexOf(':')
        val urlLength = urlString.length
        // Empty string, not null, when the string has no "//" right after the scheme.
        return if (urlLength > schemeEnd + 2 && urlString[schemeEnd + 1] == '/' && urlString[schemeEnd + 2] == '/') {
            schemeEnd += 3
            // authority is terminated by one of these characters
            var hostEnd = schemeEnd
            while (hostEnd < urlLength) {
                when (urlString[hostEnd]) {
                    '/', '\\', '?', '#' -> break
                }
                hostEnd++
            }
            urlString.substring(schemeEnd, hostEnd)
        } else {
            null
        } ?: ""
    }

    /**
     * @return user info part of [urlString].
     * Decoded `str` when string is encoded with `UTF-8`
     */
    fun getUserInfo(): String {
        val auth: String = getAuthority()
        if (auth.isNotEmpty()) {
            // lastIndexOf keeps everything after the final '@'; with no '@' this is -1 and the
            // whole authority is taken.
            val at: Int = auth.lastIndexOf('@')
            // The colon counts only when followed by digits alone, so "a:b@host" keeps its colon.
            val colon: Int = findPortDelimiter(auth)
            val userInfoString =
                if (colon == -1) auth.substring(at + 1)
                else auth.substring(at + 1, colon)
            // Percent escapes become UTF-8 text; '+' stays a literal plus, not a space.
            return userInfoString.decodeCommonUrlString(StandardCharsets.UTF_8)
        }
        return ""
    }

    /**
     * @return host part of the [urlString]: the authority without user info and port; null when
     * the string has no authority
     */
    fun getHost(): String? {
        val authority = getAuthority()
        if (authority.isEmpty()) return null
        val hostStart = authority.lastIndexOf('@') + 1
        val portDelimiter = findPortDelimiter(authority)
        return if (portDelimiter >= hostStart) {
            authority.substring(hostStart, portDelimiter)
        } else {
            authority.substring(hostStart)
        }
    }

    /**
     * @return query parameter value for the given [key]
     */
    fun getQueryParam(key: String): String? {
        return toUri().getQueryParameter(key)
    }

    /**
     * @return fragment parameter value for the given [key]
     */
    fun getFragmentParam(key: String): String? {
        return parseFragmentParams(setOf(key))[key]
    }

    /**
     * Parses fragment parameters from the [urlString]'s fragment part.
     *
     * @param expectedKeys shows what keys should be parsed
     * @return a map with [expectedKeys] and corresponding parameter values
     */
    fun parseFragmentParams(expectedKeys: Set<String>): Map<String, String> {
        val result = mutableMapOf<String, String>()
        // No fragment yields an empty map rather than null.
        val fragment = toUri().fragment ?: return result
        val params = fragment.split("&")
        for (param in params) {
            val nameValue = param.split('=', limit = 2)
            // A parameter without '=', e.g. fragment "token", is skipped, so its key stays missing.
            if (nameValue.size == 2 && nameValue.first() in expectedKeys) {
                result[nameValue.first()] = nameValue[1]
            }
        }
        return result
    }

    /**
     * @return url with the given [queryParams] appended
     */
    fun buildUrl(vararg queryParams: Pair<String, String>): CommonUrl {
        val uriBuilder = toUri().buildUpon()
        queryParams.forEach { (key, value) ->
            uriBuilder.appendQueryParameter(key, value)
        }
        return toUriString(uriBuilder.build())
    }

    fun stripQuery(): Uri {
        return Uri.parse(urlString).buildUpon().clearQuery().build()
    }

    /**
     * Returns url without query parameter "mode".
     */
    fun withoutModeParam(): CommonUrl {
        // Names are collected before clearQuery, which rebuilds from the untouched original.
        val queryParamSet = toUri().queryParameterNames
        val uriBuilder = toUri().buildUpon().clearQuery()
        queryParamSet.forEach { param ->
            if (param != "mode") {
                // Every value of each name is kept, so repeated parameters survive.
                toUri().getQueryParameters(param).forEach { uriBuilder.appendQueryParameter(param, it) }
            }
        }
        return toUriString(uriBuilder.build())
    }

    fun isValidUrl(): Boolean {
        return try {
            // Needs both a known protocol for URL and RFC 2396 syntax for toURI; either failure
            // gives false.
            URL(urlString).toURI()
            true
        } catch (ignored: Exception) {
            false
        }
    }

    companion object {
        fun toUriString(uri: Uri): CommonUrl = CommonUrl(uri.toString())

        fun toUri(url: String): Uri = Uri.parse(url)

        /**
         * The url as logs may show it: its query and fragment, which can carry tokens, are left out.
         */
        fun describe(url: String): String {
            val end = url.indexOfFirst { it == '?' || it == '#' }
            return if (end == -1) url else url.substring(0, end) + "?..."
        }

        private fun String.decodeCommonUrlString(charset: Charset): String {
            // Decoded text is never longer than the input, so length bounds both buffers.
            val sb = StringBuilder(length)
            val decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .replaceWith("\uFFFD")
                .onUnmappableCharacter(CodingErrorAction.REPORT)

            // Pending percent-decoded bytes gather here so a multi-byte character split across
            // several escapes decodes as one.
            val bb = ByteBuffer.allocate(length)

            var i = 0
            while (i < this.length) {
                when (val ch = this[i++]) {
                    '+' -> {
                        // Any non-escape character first flushes pending bytes, keeping output
                        // order.
                        sb.appendFourByteSequence(bb, decoder)
                        sb.append('+')
                    }

                    '%' -> {
                        // percent-encoded byte: two hex digits
                        try {
                            var byteValue = 0.toByte()
                            var digitCount = 0
                            while (digitCount < 2) {
                                if (i >= this.length) {
                                    throw URISyntaxException(this, "Unexpected end of string", i)
                                }
                                // Offsets are relative to '0': 49..54 are 'a'..'f', 17..22 are
                                // 'A'..'F'; e.g. "%4A" gives 4*16+10 = 74.
                                val cb = this[i++] - '0'
                                val c = when (cb) {
                                    in 0..9 -> cb
                                    in 49..54 -> cb - ('a' - '0') + 10
                                    in 17..22 -> cb - ('A' - '0') + 10
                                    else -> -1
                                }
                                if (c >= 0) {
                                    byteValue = (byteValue * 16 + c).toByte()
                                    digitCount++
                                } else {
                                    // A non-hex digit emits U+FFFD and the partial byte is
                                    // dropped; the bad character itself is consumed.
                                    sb.appendFourByteSequence(bb, decoder)
                                    sb.append('\uFFFD')
                                    break
                                }
                            }
                            if (digitCount == 2) bb.put(byteValue)
                        } catch (ex: URISyntaxException) {
                            sb.appendFourByteSequence(bb, decoder)
                            sb.append('\uFFFD')
                            // Truncated escape at end of input: output ends with U+FFFD and
                            // decoding stops.
                            return sb.toString()
                        }
                    }

                    else -> {
                        sb.appendFourByteSequence(bb, decoder)
                        sb.append(ch)
                    }
                }
            }
            sb.appendFourByteSequence(bb, decoder)

            return sb.toString()
        }

        private fun StringBuilder.appendFourByteSequence(bb: ByteBuffer, decoder: CharsetDecoder) {
            // Nothing pending, so nothing to decode.
            if (bb.position() == 0) {
                return
            } else {
                val bbLimit = bb.position()
                bb.flip()
                // One char per byte is enough, as UTF-8 never yields more chars than bytes.
                val cb = CharBuffer.allocate(bbLimit)
                // Reset because the decoder is reused across separate byte runs.
                decoder.reset()
                decoder.decode(bb, cb, true)
                decoder.flush(cb)
                this.append(String(cb.array(), 0, cb.position()))
                // Clear so the next run of escapes starts at position 0.
                bb.clear()
            }
        }

        internal fun findPortDelimiter(authString: String): Int {
            // Scans from the end: trailing digits preceded by ':' mark a port, e.g. "u@h:443"
            // gives 3.
            for (i in authString.length - 1 downTo 0) {
                val ch = authString[i]
                if (':' == ch) {
                    return i
                }

                if (ch !in '0'..'9') {
                    return -1
                }
            }

            return -1
        }
    }
}
