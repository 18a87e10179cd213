package com.yandex.passport.common.util

/**
 * Decodes a string of hex digit pairs (UTF-8 bytes); null when the string is not such a string.
 */
fun String.fromHex(): String? {
    if (length % 2 != 0) return null
    val bytes = ByteArray(length / 2)
    for (i in bytes.indices) {
        val high = Character.digit(this[2 * i], 16)
        val low = Character.digit(this[2 * i + 1], 16)
        if (high < 0 || low < 0) return null
        bytes[i] = ((high shl 4) or low).toByte()
    }
    return String(bytes, Charsets.UTF_8)
}

/** Encodes the UTF-8 bytes of a string as hex digit pairs (the inverse of [fromHex]). */
fun String.toHex(): String = toByteArray(Charsets.UTF_8).joinToString("") { "%02x".format(it) }
