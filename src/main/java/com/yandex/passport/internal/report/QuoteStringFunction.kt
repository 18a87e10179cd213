/*
 * Surrounds a string with double quote marks, so abc becomes "abc".
 */
package com.yandex.passport.internal.report

internal object QuoteStringFunction : Function1<String, String> {
    override fun invoke(s: String): String {
        return "\"$s\""
    }
}
