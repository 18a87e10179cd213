package com.yandex.passport.internal

import com.yandex.passport.common.ui.lang.LocaleProvider
import java.util.Locale

/**
 * The locale of the SDK's screens: the language the host app prefers, else the SDK's own
 * resources' language; the default locale is the device's.
 */
internal class UiLanguageProvider(private val localeAwareContext: LocaleAwareContext) : LocaleProvider {

    override fun getLocale(): Locale = Locale(localeAwareContext.getUiLanguage())

    override fun getDefaultLocale(): Locale = Locale.getDefault()
}
