/*
 * Formats one byte as two lowercase hex digits, e.g. 10 gives 0a.
 */
package com.yandex.passport.internal.report

internal object ByteHexFunction : Function1<Byte, String> {
    override fun invoke(value: Byte): String {
        return "%02x".format(value)
    }
}
