/*
 * Maps a locale's language code to a domain suffix, for example "uk" to "ua" or "tr" to "com.tr";
 * unlisted languages fall back to "ru".
 */
package com.yandex.passport.internal.common

import java.util.Locale

internal object TldResolver {
    fun getDomainForLocale(locale: Locale): String = when (locale.language) {
        "uk" -> "ua"
        "tr" -> "com.tr"
        "kk" -> "kz"
        "et" -> "ee"
        "lv" -> "lv"
        "lt" -> "lt"
        "ka" -> "ru"
        "fi" -> "fi"
        "hy" -> "ru"
        "pl" -> "pl"
        "be" -> "by"
        "ru" -> "ru"
        else -> "ru"
    }
}
