package com.yandex.passport.common.ui.lang

import java.util.Locale

/**
 * Language codes of the login SDK's screens and the pages it opens.
 */
object UiLanguageConstants {

    /** The languages the OAuth pages can be shown in. */
    private val OAUTH_LANGUAGES = setOf("ru", "en", "uk", "tr", "kk", "be", "et", "lv", "lt", "ka", "fi", "hy", "pl")

    private val FALLBACK_OAUTH_LOCALE: Locale = Locale.ENGLISH

    /** The locale to ask the OAuth page for: [uiLocale]'s language if the page has it, else English. */
    @JvmStatic
    fun processUILanguageToOAuth(uiLocale: Locale): Locale =
        if (uiLocale.language in OAUTH_LANGUAGES) Locale(uiLocale.language) else FALLBACK_OAUTH_LOCALE
}
