package com.yandex.passport.internal.badges

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

class BadgeInfo(
    val id: String,
    val titles: HashMap<String, String>,
    val lightIconUrls: LinkedHashMap<String, String>,
    val darkIconUrls: LinkedHashMap<String, String>
) {
    companion object {
        /** Falls back to English, then to any available value, then to an empty string. */
        fun localize(locale: String, map: Map<String, String>): String {
            // Example: for locale "de" with only "fr" present, the "fr" title is returned; an
            // empty map gives "".
            return map[locale] ?: map[Locale.ENGLISH.language] ?: map.values.firstOrNull() ?: ""
        }
    }
}
