/*
 * Formats a pair as key=value, leaving both parts unescaped.
 */
package com.yandex.mobile.ads.impl

private object NameValueFormatter : (NameValuePair) -> String {
    override fun invoke(p1: NameValuePair): String {
        return "${p1.key}=${p1.value}"
    }
}
