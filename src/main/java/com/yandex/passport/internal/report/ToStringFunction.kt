/*
 * Turns any value into its toString text; null becomes the string null.
 */
package com.yandex.passport.internal.report

internal object ToStringFunction : Function1<Any?, String> {
    override fun invoke(value: Any?): String {
        return value.toString()
    }
}
