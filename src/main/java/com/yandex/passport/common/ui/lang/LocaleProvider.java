/*
 * Supplies the current locale and a default locale, both non-null.
 */
package com.yandex.passport.common.ui.lang;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface LocaleProvider {

    @NotNull
    Locale getLocale();

    @NotNull
    Locale getDefaultLocale();
}
